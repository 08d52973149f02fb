/*
 * Sorts a list by insertion in one of two modes chosen by the mode string. Visual mode moves
 * colored Entry objects in an ArrayList and pauses after each step; timed mode sorts a plain int
 * array and records the elapsed milliseconds. In visual mode each step sets a status text and a
 * pseudocode line index, then blocks until another thread calls setReadyForNext. Both modes count
 * copies and comparisons the same way, so their counts can be compared.
 */
import java.awt.Color;
import java.util.ArrayList;

public class InsertionSort implements Algorithm {
    private ArrayList list;
    private int[] timedList;
    private ArrayList code;
    private double copies;
    private double comparisons;
    /**
     * Volatile because run reads these flags while another thread calls setStop and
     * setReadyForNext.
     */
    private volatile boolean finishedSorting;
    private volatile boolean readyForNext;
    private String status;
    /**
     * Index into code of the pseudocode line now running; -1 matches no entry.
     */
    private int line;
    private String mode;
    private String time;

    public InsertionSort(final int entries, final int ordered, final String mode) {
        this.mode = mode;
        // Only the structures for the chosen mode are built, so the other mode's fields stay null.
        if (mode.equals(GUI.VISUAL)) {
            list = FilledArrays.getArrayList(entries, ordered);
            code = new ArrayList();
            addCode();
            line = -1;
            readyForNext = true;
            status = "";
        }
        if(mode.equals(GUI.TIMED)){
            timedList = FilledArrays.getArray(entries, ordered);
        }
        copies = 0;
        comparisons = 0;
        finishedSorting = false;
    }

    /**
     * Blocks the sorting thread, polling every 100 ms, until setReadyForNext sets the flag again.
     * An interrupt is ignored and the loop keeps polling.
     */
    private void myWait() {
        readyForNext = false;
        while (!readyForNext) {
            try {
                Thread.sleep(100);
            } catch (final InterruptedException e) {
            }
        }
    }

    private void setStatusLineAndWait(final int lineno, final String statusString) {
        status = statusString;
        line = lineno;
        myWait();
    }

    @Override
    public void run() {
        if (mode.equals(GUI.VISUAL)) {
            // The gray value-0 entry fills the gap left by the element being inserted, so the
            // display shows an empty slot. It sits at position j and the loop only reads j-1, so
            // its value never enters a comparison.
            Entry dummy = new Entry(0, Color.GRAY);
            ((Entry) list.get(0)).setColor(Color.GREEN);
            // Checking finishedSorting lets setStop end the sort between elements.
            for (int i = 1; i < list.size() && !finishedSorting; i++) {
                setStatusLineAndWait(2, "i is now " + i);
                ((Entry) list.get(i)).setColor(Color.RED);
                Entry index = (Entry) list.get(i);
                copies++;
                setStatusLineAndWait(3, "index is set to the next unsorted element");
                ((Entry) list.get(i)).setColor(Color.BLACK);
                list.set(i, dummy);
                int j = i;
                setStatusLineAndWait(4, "Sets j = i ");
                setStatusLineAndWait(5, "Comparing elements (j-1) and index");
                // Each shift counts one comparison and one copy.
                while ((j > 0) && (((Entry) list.get(j - 1)).getValue() > index.getValue()) && !finishedSorting) {
                    comparisons++;
                    copies++;
                    list.set(j, list.get(j - 1));
                    list.set(j - 1, dummy);
                    setStatusLineAndWait(6, "Now moving item " + (j - 1) + " to " + j);
                    j--;
                    setStatusLineAndWait(7, "Updating j");
                }
                // If the loop stopped with j > 0, the failing A[j-1] > index test still counts as
                // a comparison; at j == 0 no test ran. Example: inserting 2 after 1,3 shifts 3
                // once, then tests 1 > 2, giving two comparisons and three copies.
                if (j > 0) {
                    comparisons++;
                }
                index.setColor(Color.GREEN);
                list.set(j, index);
                copies++;
                ((Entry) list.get(j)).setColor(Color.GREEN);
                setStatusLineAndWait(8, "Inserting " + i + " at position " + j);
            }
            setStatusLineAndWait(-1, "Finished sorting");
            setStop();
        }
        else{
            long starttime = System.currentTimeMillis();
            for (int i = 1; i < timedList.length && !finishedSorting; i++) {
                int index = timedList[i];
                copies++;
                int j = i;
                while ((j > 0) && (timedList[j - 1] > index)) {
                    comparisons++;
                    copies++;
                    timedList[j] = timedList[j - 1];
                    j--;
                }
                if (j > 0) {
                    comparisons++;
                }
                timedList[j] = index ;
                copies++;

            }
            long endtime = System.currentTimeMillis();
            time = endtime-starttime+"";
            setStop();
            // After marking the sort finished, waits for one more setReadyForNext before the
            // thread ends.
            myWait();
        }

    }

    
    public void setReadyForNext() {
        readyForNext = true;
    }

    /**
     * Each entry's index is the line number passed to setStatusLineAndWait.
     */
    private void addCode() {
        code.add("InsertionSort( array A , size )");
        code.add("");
        code.add("for (i=1; i < size ; i++)");
        code.add("    index = A[i]");
        code.add("    j = i");
        code.add("    while ((j > 0) AND A[j-1] > index))");
        code.add("        A[j] = A[j-1]");
        code.add("        j = j - 1");
        code.add("    A[j] = index");
    }

    public boolean finishedSorting() {
        return finishedSorting;
    }

    public ArrayList getList() {
        return list;
    }

    public ArrayList getCode() {
        return code;
    }

    public String getText() {
        return status;
    }

    public double getComparisons() {
        return comparisons;
    }

    public double getCopies() {
        return copies;
    }

    public void setStop() {
        finishedSorting = true;
    }

    public int getLine() {
        return line;
    }
    
    public String getName(){
        return "Insertion sort";
    }

    public void setMode(String mode){
        this.mode = mode;
    }

    public String getTime(){
        return time;
    }

    /**
     * No temporary list is used, so callers get null.
     */
    public ArrayList getTempList() {
        return null;
    }
    
}
