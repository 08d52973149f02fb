/*
 * Canvas that draws a list of Entry values as coloured bars, one per slot. When includeTemp is
 * set, the main list is drawn at half height above the midline and the temporary list below it.
 * Lists are held by reference and read on each repaint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

class DrawingRegion extends Canvas {

	private static final long serialVersionUID = 1L;
	private ArrayList toSort;
    private ArrayList temp;
    private boolean includeTemp;

    public void setArrayList(ArrayList list) {
        toSort = list;

    }

    public void setTempArrayList(ArrayList list) {
        temp = list;
    }

    public void paint(Graphics g) {
        int width;
        // Only lists of 1 to 25 entries are drawn; an empty, non-null list shows the too-large
        // message.
        if((toSort != null) && toSort.size() != 0 && toSort.size() < 26) {
            if(includeTemp) {
                // Each entry gets an equal slot across the width minus 10px margins, and each bar
                // is 10px narrower to leave a gap. For example, width 520 with 10 entries gives
                // 50px slots and 40px bars.
                width = Math.max(1, (this.getWidth() - 20) / toSort.size());
                for(int i = 0; i < toSort.size(); i++) {
                    g.setColor(((Entry) toSort.get(i)).getColor());
                    // Halved bars stand on the vertical midpoint so they fit the upper half.
                    g.fillRect(10 + width * i, (this.getHeight() - 10) / 2 - ((Entry) toSort.get(i)).getValue() / 2,
                            width - 10, ((Entry) toSort.get(i)).getValue() / 2);
                    // temp is read with the same index, so it needs at least as many entries as
                    // toSort.
                    if(temp != null) {
                        g.setColor(((Entry) temp.get(i)).getColor());
                        g.fillRect(10 + width * i, this.getHeight() - 10 - ((Entry) temp.get(i)).getValue() / 2, width -10,
                                ((Entry) temp.get(i)).getValue() / 2);
                    }
                    g.setColor(Color.BLACK);
                }

            }else {
                width = Math.max(1, (this.getWidth() - 20) / toSort.size());
                for(int i = 0; i < toSort.size(); i++) {
                    g.setColor(((Entry) toSort.get(i)).getColor());
                    // Full-height bars rise from a 10px bottom margin.
                    g.fillRect(10 + width * i, this.getHeight() - 10 - ((Entry) toSort.get(i)).getValue(), width - 10,
                            ((Entry) toSort.get(i)).getValue());
                }
            }
        }else {
            if(toSort == null) {
                g.drawString("Select an algorithm", 20, 50);
            }else {
                g.drawString("Array to large to display", 20, 50);
                g.drawString("Select arraysize between 1 and 25", 20, 70);
            }
        }
    }

    public void setIncludeTemp(boolean includeTemp) {
        this.includeTemp = includeTemp;
    }
}
