import java.awt.Canvas;
import java.awt.Graphics;

/** Shows the results of a timed run: algorithm, array size, start configuration, time, copies and comparisons. */
public class TimedExplanation extends Canvas {

	private static final long serialVersionUID = 1L;
	private String algorithm = "";
	private int arraySize;
	private String configuration = "";
	private String time;
	private double copies;
	private double comparisons;

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public void setArraySize(int arraySize) {
		this.arraySize = arraySize;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setCopies(double copies) {
		this.copies = copies;
	}

	public void setComparisons(double comparisons) {
		this.comparisons = comparisons;
	}

	public void paint(Graphics g) {
		g.drawString("Algorithm: " + algorithm, 20, 30);
		g.drawString("Array size: " + arraySize, 20, 55);
		g.drawString("Start configuration: " + configuration, 20, 80);
		// No time before the first run; a number of milliseconds or "STACK OVERFLOW" after it.
		if (time != null)
			g.drawString("Time (ms): " + time, 20, 105);
		g.drawString("Copies: " + (long) copies, 20, 130);
		g.drawString("Comparisons: " + (long) comparisons, 20, 155);
	}
}
