/*
 * Keeps the values pushed in through the setters and draws them as five text lines at x 10, from y
 * 15 to 87 in 18-pixel steps, whenever AWT calls paint; none of the setters repaints on its own.
 */
import java.awt.Canvas;
import java.awt.Graphics;

/** Shows the algorithm, the current step's text, copies, comparisons and array size under the bars. */
public class ExplainArea extends Canvas {

	private static final long serialVersionUID = 1L;
	private String algorithm = "";
	private String text;
	private double copies;
	private double comparisons;
	private int arraySize;

	public ExplainArea(String text) {
		this.text = text;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setCopies(double copies) {
		this.copies = copies;
	}

	public void setComparisons(double comparisons) {
		this.comparisons = comparisons;
	}

	public void setArraySize(int arraySize) {
		this.arraySize = arraySize;
	}

	public void paint(Graphics g) {
		g.drawString("Algorithm: " + algorithm, 10, 15);
		g.drawString(text, 10, 33);
		// Counts are held as doubles but shown cut to whole numbers, so 12.9 prints as 12.
		g.drawString("Copies: " + (long) copies, 10, 51);
		g.drawString("Comparisons: " + (long) comparisons, 10, 69);
		g.drawString("Array size: " + arraySize, 10, 87);
	}
}
