/*
 * Sorts by quicksort in one of two modes, using the last element of each range as the pivot.
 * Visual mode works on colored Entry objects and pauses after each step; timed mode works on an
 * int array and records the elapsed milliseconds. Partition moves every value not greater than the
 * pivot to the front of the range, swaps the pivot in after them and returns its index, and the
 * two sides are then sorted recursively. Each exchange counts as three copies and each pivot read
 * as one. run reads mode, which only setMode assigns, so setMode must be called before run.
 */
import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

public class QuickSort implements Algorithm {

    private ArrayList list;
    private int[] timedList;
    private ArrayList code;
    private double copies;
    private double comparisons;
    private volatile boolean finishedSorting;
    private volatile boolean readyForNext;
    private String status;
    private int line;
    private String mode;
    private String time;
    /**
     * Kept only for the size check in run.
     */
    private int ordered;

    public QuickSort(final int entries, final int ordered, final String mode) {
        this.ordered = ordered;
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
     * Polls every 100 ms until setReadyForNext is called; an interrupt is ignored.
     */
    private void myWait() {
        readyForNext = false;
        while (!readyForNext) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
            }
        }
    }

    private void setStatusLineAndWait(final int lineno, final String statusString) {
        status = statusString;
        line = lineno;
        myWait();
    }

    public void run() {
        if (mode.equals(GUI.VISUAL)) {
            setStatusLineAndWait(0, "Starts the algorithm");
            visualquicksort(0, list.size() - 1);
            setStatusLineAndWait(-1, "Finished sorting");
        }
        if (mode.equals(GUI.TIMED)) {

            // When ordered is not 0 and there are more than 7500 entries, the timed sort is
            // skipped: time holds the text STACK OVERFLOW and both counts are set to 1.
            if(ordered != 0 && timedList.length > 7500){
                time = "STACK OVERFLOW";
                copies = 1;
                comparisons = 1;
            }else{
                long starttime = System.currentTimeMillis();
                timedQuicksort(0, timedList.length - 1);
                long endtime = System.currentTimeMillis();
                time = (endtime - starttime) + "";
            }
        }
        setStop();
        // After marking the sort finished, waits for one last setReadyForNext.
        myWait();
    }

    /**
     * An empty or one-element range (p >= r) returns without partitioning.
     */
    private void visualquicksort(final int p, final int r) {
        setStatusLineAndWait(1, " evaluates (p < r)");
        if (p < r) {
            setStatusLineAndWait(2, "Calls partition method");
            int q = visualPartition(p, r);
            setStatusLineAndWait(3, "Makes recursive call");
            visualquicksort(p, q - 1);
            setStatusLineAndWait(4, "Makes recursive call");
            visualquicksort(q + 1, r);
        }
    }

    private int visualPartition(final int p, final int r) {
        // Highlights only positions p to r, the range being partitioned.
        for(int m = 0; m < list.size();m++){
            if(m >= p && m <= r){
            ((Entry)list.get(m)).setColor(Color.BLUE);
            }
        }
        setStatusLineAndWait(6, "Partition method");
        ((Entry)list.get(r)).setColor(Color.RED);
        copies++;
        setStatusLineAndWait(7, "x = A[r]"); 
        Entry x = (Entry) list.get(r);
        setStatusLineAndWait(8, "i = p-1");
        int i = p - 1;
        setStatusLineAndWait(9, "for loop");
        // Invariant: A[p..i] holds values not greater than x, and A[i+1..j-1] holds values greater
        // than x.
        for (int j = p; j < r; j++) {
            comparisons++;
            setStatusLineAndWait(10, "Comparing A[j] and x");
            if (((Entry)list.get(j)).getValue() <= x.getValue()) {
                setStatusLineAndWait(11, "Increment i");
                i++;
                // The three copies stand for the three moves of an exchange and are counted even
                // when i equals j.
                copies += 3;
                ((Entry)list.get(i)).setColor(Color.LIGHT_GRAY);
                ((Entry)list.get(j)).setColor(Color.LIGHT_GRAY);
                setStatusLineAndWait(12, "Exchanging i:" + i + " and j:" + j);
                Entry temp = (Entry) list.get(i);
                list.set(i , list.get(j));
                list.set(j , temp);
                ((Entry)list.get(i)).setColor(Color.BLUE);
                ((Entry)list.get(j)).setColor(Color.BLUE);
            }
            
        }
        // The final exchange puts the pivot between the two groups, at its sorted position.
        copies+=3;
        ((Entry)list.get(i+1)).setColor(Color.LIGHT_GRAY);
        ((Entry)list.get(r)).setColor(Color.LIGHT_GRAY);
        setStatusLineAndWait(13, "Exchanging i+1:" + (i + 1) + " and r:" + r);
        Entry temp = (Entry) list.get(i + 1);
        list.set(i + 1, list.get(r));
        list.set(r,temp);
        ((Entry)list.get(i+1)).setColor(Color.BLUE);
        ((Entry)list.get(r)).setColor(Color.BLUE);
        setStatusLineAndWait(14, "Returns i+1");
        Entry s;
        // Resets every entry to black before returning, so the next partition starts from a
        // uniform color.
        for(Iterator iterator = list.iterator();iterator.hasNext();){
            s = (Entry)iterator.next();
            s.setColor(Color.BLACK);
        }
        return i + 1;

    }

    private void timedQuicksort(final int p, final int r) {
        if (p < r) {
            int q = timedPartition(p, r);
            timedQuicksort(p, q - 1);
            timedQuicksort(q + 1, r);
        }
    }

    /**
     * Example: for 3,1,2 with p 0 and r 2, x is 2. The 3 stays put, the 1 is swapped to index 0,
     * then the pivot moves to index 1. This gives 1,2,3 and returns 1, with two comparisons and
     * seven copies.
     */
    private int timedPartition(int p, int r) {
        int x = timedList[r];
        copies++;
        int i = p - 1;
        for (int j = p; j < r; j++) {
            comparisons++;
            if (timedList[j] <= x) {
                i++;
                copies += 3;
                int temp = timedList[i];
                timedList[i] = timedList[j];
                timedList[j] = temp;
            }
        }
        copies+=3;
        int temp = timedList[i + 1];
        timedList[i + 1] = timedList[r];
        timedList[r] = temp;
        
        return i + 1;
    }

    private void addCode() {
        code.add("QuickSort( array A , p , r )");
        code.add("    if (p < r)");
        code.add("        q = Partition(A , p, r)");
        code.add("        QuickSort(A , p , q - 1)");
        code.add("        QuickSort(A , q + 1 , r)");
        code.add("  ");
        code.add("Partition( array A , p , r)");
        code.add("    x = A[r]");
        code.add("    i = p - 1");
        code.add("    for(j = p ; j < r ; j++)");
        code.add("        if(A[j] <= x)");
        code.add("            i = i + 1");
        code.add("            Exchange(A[i] , A[j])");
        code.add("Exchange(A[i+1] , A[r])");
        code.add("return i+1");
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

    public void setReadyForNext() {
        readyForNext = true;
    }

    public String getName(){
        return "Quick sort";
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
