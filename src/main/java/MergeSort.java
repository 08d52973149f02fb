/*
 * Sorts by top-down merge sort in one of two modes. Visual mode works on colored Entry objects in
 * an ArrayList, with a parallel temp list the display can read; timed mode works on an int array
 * and records the elapsed milliseconds. Recursion splits each range at its midpoint, and merge
 * copies the range to temp, then writes the smaller head back until the left half is used up. In
 * visual mode each step sets a status and a pseudocode line index, then blocks until another
 * thread calls setReadyForNext. run reads mode, which only setMode assigns, so setMode must be
 * called before run.
 */
import java.awt.Color;
import java.util.ArrayList;

public class MergeSort implements Algorithm {

    private ArrayList list;
    private ArrayList temp;
    private int[] timedList;
    private int[] timedTemp;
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
     * One shared black value-0 entry fills every unused temp slot.
     */
    private Entry empty;

    public MergeSort(final int entries, final int ordered, final String mode) {
        if(mode.equals(GUI.VISUAL)){
            list = FilledArrays.getArrayList(entries, ordered);
            temp = new ArrayList();
            code = new ArrayList();
            addCode();
            line = -1;
            readyForNext = true;
            status = "";
            empty = new Entry(0,Color.BLACK);
            // Temp is filled to full length so that set(i, ...) works for any index from lo to hi.
            for(int i = 0 ; i < entries ; i++){
                temp.add(empty);
            }
        }
        if(mode.equals(GUI.TIMED)){
            timedList = FilledArrays.getArray(entries, ordered);
            timedTemp =  new int[entries];
        }
        copies = 0;
        comparisons = 0;
        finishedSorting = false;
    }

    /**
     * Polls every 100 ms until setReadyForNext clears the pause; an interrupt is ignored.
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
        if(mode.equals(GUI.VISUAL)){
            visualMergeSort(0, list.size() - 1);
            setStatusLineAndWait(-1, "Finished sorting");
        }
        else{
            long starttime = System.currentTimeMillis();
            timedMergeSort(0 , timedList.length-1);
            long endtime = System.currentTimeMillis();
            time = (endtime-starttime)+"";
        }
        // Both modes end by marking the sort finished, then waiting for one final setReadyForNext.
        setStop();
        myWait();
    }

    /**
     * Line numbers passed here index into code: 0 to 5 highlight the MergeSort lines and 7 onward
     * the Merge lines.
     */
    private void visualMergeSort( final int lo, final int hi) {
        setStatusLineAndWait(0, "Mergesort called with lo: " + lo + "  hi: " + hi);
        setStatusLineAndWait(1, "Evaluating if statement");
        if (lo < hi) {
            setStatusLineAndWait(2, "Calculating middle of array");
            // Integer division puts the extra element in the left half. Example: lo 0 and hi 4
            // give m 2, so the halves are 0..2 and 3..4.
            int m = (lo + hi) / 2 ;
            setStatusLineAndWait(3, "Recursive call with first half of array");
            visualMergeSort(lo, m);
            setStatusLineAndWait(4, "Recursive call with second half of array");
            visualMergeSort(m + 1, hi);
            setStatusLineAndWait(5, "Merging the two parts together, using Merge");
            visualMerge(lo, m, hi);
        }

    }

    /**
     * Precondition: lo..m and m+1..hi are each already sorted.
     */
    void visualMerge(final int lo, final int m, final int hi) {
        setStatusLineAndWait(7, "Merge called with lo: " + lo + " m: " + m + "  hi: " + hi);
        int i;
        for (i = lo; i <= hi; i++) {
            setStatusLineAndWait(8, "for loop to move elements");
            copies++;
            // Temp gets new Entry objects, so recoloring them never changes the entries in list.
            temp.set(i ,new Entry( ((Entry)list.get(i)).getValue(), Color.LIGHT_GRAY));
            setStatusLineAndWait(9, "Moving element to temporary array");
        }
        i = lo;
        int j = m + 1;
        int k = lo;
        setStatusLineAndWait(10, "Initializing variables");
        while (i <= m && j <= hi) {
            comparisons++;
            setStatusLineAndWait(12, "if statement evaluated");
            // Using <= takes the left element on ties, which keeps equal values in their original
            // order.
            if (((Entry)temp.get(i)).getValue() <= ((Entry)temp.get(j)).getValue()) {
                ((Entry)temp.get(i)).setColor(Color.RED);
                // A new green entry is written instead of the temp one, so list and temp never
                // share an entry.
                list.set(k , new Entry (((Entry)temp.get(i)).getValue() , Color.GREEN));
                copies++;
                setStatusLineAndWait(13, "Copying temp[i] to A[k]");
                ((Entry)list.get(k)).setColor(Color.BLACK);
                ((Entry)temp.get(i)).setColor(Color.LIGHT_GRAY);
                setStatusLineAndWait(14, "Incrementing i");
                i++;
            } else {
                setStatusLineAndWait(15, "evaluating else part");
                ((Entry)temp.get(j)).setColor(Color.RED);
                list.set(k , new Entry (((Entry)temp.get(j)).getValue() , Color.GREEN));
                copies++;
                setStatusLineAndWait(16, "Copying temp[j] to A[k]");
                ((Entry)list.get(k)).setColor(Color.BLACK);
                ((Entry)temp.get(j)).setColor(Color.LIGHT_GRAY);
                setStatusLineAndWait(17, "Incrementing j");
                j++;
            }
            k++;
        }
        // No loop copies the rest of the right half. Once the left half runs out, k equals j, so
        // those values already sit in their final slots. Example: with lo 0, m 1, hi 3, left 1,2
        // and right 3,4, k and j are both 2 after the two left values are written.
        setStatusLineAndWait(19, "While loop, i=" + i + "  m=" + m);
        while (i <= m) {
            ((Entry)temp.get(i)).setColor(Color.RED);
            list.set(k , new Entry (((Entry)temp.get(i)).getValue() , Color.GREEN));
            copies++;
            setStatusLineAndWait(20, "Copying temp[i] to A[k]");
            ((Entry)list.get(k)).setColor(Color.BLACK);
            ((Entry)temp.get(i)).setColor(Color.LIGHT_GRAY);
            setStatusLineAndWait(21, "Incrementing i and k");
            k++;
            i++;
        }
        // Clears every temp slot, not just lo..hi, so the display shows an empty temp between
        // merges.
        emptyTempArray();
    }

    private void emptyTempArray(){
        for(int i = 0 ; i < temp.size();i++){
            temp.set(i,empty);
        }

    }

    private void timedMergeSort( final int lo, final int hi) {
        if (lo < hi) {
            int m = (lo + hi) / 2;
            timedMergeSort(lo, m);
            timedMergeSort(m + 1, hi);
            timedMerge(lo, m, hi);
        }

    }

    /**
     * Runs the same steps as visualMerge on int arrays, with no pauses, and keeps the same counts.
     */
    void timedMerge(final int lo, final int m, final int hi) {
        int i;
        for (i = lo; i <= hi; i++) {
            copies++;
            timedTemp[i] = timedList[i];
        }
        i = lo;
        int j = m + 1;
        int k = lo;
        while (i <= m && j <= hi) {
            comparisons++;
            if (timedTemp[i] <= timedTemp[j]) {
                copies++;
                timedList[k] = timedTemp[i];
                i++;
            } else {
                copies++;
                timedList[k] = timedTemp[j];
                j++;
            }
            k++;
        }
        while (i <= m) {
            copies++;
            timedList[k] = timedTemp[i];
            k++;
            i++;
        }
    }

    /**
     * Each line's index matches the line number reported while sorting; index 6 is a blank
     * separator.
     */
    private void addCode() {
        code.add("MergeSort( array A , int lo, int hi)");
        code.add("  if(lo<hi)");
        code.add("      int m = (lo+hi)/2;");
        code.add("      MergeSort( A , lo , m);");
        code.add("      MergeSort( A , m+1 , hi);");
        code.add("      Merge(A , lo , m , hi);");
        code.add("");
        code.add("Merge(array A , int lo, int m, int hi)");
        code.add("    for(int i = lo; i <=hi; i++)");
        code.add("        temp[i] = A[i];");
        code.add("    int i= lo; int j = m+1; int k= lo;");
        code.add("    while(i<=m && j<=hi)");
        code.add("        if(temp[i] <= temp[j])");
        code.add("            A[k] = temp[i];");
        code.add("            i=i+1;");
        code.add("        else");
        code.add("            A[k] = temp[j];");
        code.add("            j=j+1;");
        code.add("        k=k+1;");
        code.add("    while(i<=m)");
        code.add("        A[k] = temp[i];");
        code.add("        k=k+1; i=i+1;");

    }

    public boolean finishedSorting() {
        return finishedSorting;
    }

    public ArrayList getList() {
        return list;
    }
    
    /**
     * Returns the temp list, which is null in timed mode.
     */
    public ArrayList getTempList(){
        return temp;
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
        return "Merge sort";
    }

    public void setMode(String mode){
        this.mode = mode;
    }

    public String getTime(){
        return time;
    }

}
