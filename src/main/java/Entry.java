import java.awt.Color;

/** One bar of the visual array: its value is the bar's height in pixels. */
public class Entry {

	private int value;
	private Color color;

	public Entry(int value, Color color) {
		this.value = value;
		this.color = color;
	}

	public int getValue() {
		return value;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
