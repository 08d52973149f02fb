/*
 * Sorts integers with randomized quicksort in one of two modes chosen by the mode field. In visual
 * mode it sorts a list of Entry objects, recolouring them and pausing before each pseudocode step
 * so another thread can read the status, highlighted line and counters, then release it with
 * setReadyForNext. In timed mode it sorts a plain int array without pauses and records the elapsed
 * milliseconds. Both paths count comparisons and element copies, and run only takes a branch after
 * setMode has stored the mode.
 */
import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class RandomizedQuickSort implements Algorithm {

     private ArrayList list;
     private int[] timedList;
     private ArrayList code;
     private double copies;
     private double comparisons;
     private volatile boolean finishedSorting;
     /**
      * Both flags are volatile so the sorting thread sees changes made by the thread that calls
      * setReadyForNext or setStop.
      */
     private volatile boolean readyForNext;
     private String status;
     /**
      * Index into the code list built by addCode; -1 means no pseudocode line is current.
      */
     private int line;
	 private String mode;
	 private String time;
     private Random rand = new Random();
	 
	 /**
	  * The mode argument only decides whether the Entry list with its pseudocode or the int array
	  * is built; it is not stored, so setMode must still be called before run.
	  */
	 public RandomizedQuickSort( int amount, int ordered, String mode ) {
		if(mode.equals(GUI.VISUAL)){
			list = FilledArrays.getArrayList( amount, ordered );
			code = new ArrayList();
			addCode();
			line = -1;
			readyForNext = true;
			status = "";
		}
		if(mode.equals(GUI.TIMED)){
			timedList = FilledArrays.getArray( amount, ordered );
		}
		copies = 0;
		comparisons = 0;
		finishedSorting = false;
	}

	// blocks until setReadyForNext() is called
	private void myWait( ) {
		readyForNext = false;
		// Polls every 100 ms; an interrupt is ignored and polling simply continues.
		while( !readyForNext ) {
			try { Thread.sleep( 100 ); }
			catch( InterruptedException e ) {
			}
		}
	}

	private void setStatusLineAndWait( int lineno, String statusString ) {
		status = statusString;
		line = lineno;
		myWait();
	}

	public void run() {
		if(mode.equals(GUI.VISUAL)){
			setStatusLineAndWait( 0, "Starts the algorithm" );
			visualquicksort( 0, list.size() - 1 );
			setStatusLineAndWait( -1, "Finished sorting" );
		}
		if(mode.equals(GUI.TIMED)){
				long starttime = System.currentTimeMillis();  	
			timedQuicksort( 0, timedList.length - 1 );
				long endtime = System.currentTimeMillis();
			time = "" + (endtime-starttime);
		}
		// After either mode the thread marks itself finished and then pauses once more, so it
		// stays blocked until released.
		setStop();
		myWait();
	}

	/**
	 * The line numbers passed here and in visualPartition match the indexes of addCode's entries,
	 * so the current step lines up with its pseudocode.
	 */
	private void visualquicksort( int p, int r) {
		setStatusLineAndWait( 1, " evaluates (p < r)" );
		if( p < r ) {
			setStatusLineAndWait( 2, "Calls partition method" );
			int q = visualPartition( p, r );
			setStatusLineAndWait( 3,  "Makes recursive call" );
			visualquicksort( p, q - 1 );
			setStatusLineAndWait( 4,  "Makes recursive call" );
			visualquicksort( q + 1 , r );
		}
	}

	private int visualPartition( int p, int r) {
		// Only the subrange p..r being partitioned turns blue.
		for(int m=0;m<list.size();m++){										
			if(m>=p && m<=r){
			((Entry)list.get(m)).setColor(Color.BLUE);
			}
		}
		setStatusLineAndWait( 5,  "Partition method" );	
		// nextInt(r-p) returns 0 to r-p-1, so the index runs from p to r-1; with p=2 and r=5 it is
		// 2, 3 or 4. The bound is positive because partitioning only happens when p<r.
		int randomElementNumber = rand.nextInt(r-p) + p;
		Entry t = (Entry) list.get( randomElementNumber );
		t.setColor(Color.CYAN);
		setStatusLineAndWait( 6,  "Selecting element at random" );
		((Entry)list.get(r)).setColor(Color.CYAN);
		setStatusLineAndWait( 6,  "Exchanging this with last element" );
		// Each exchange counts as three copies, and reading the pivot into x counts one more.
		copies = copies +3;
		list.set( randomElementNumber, list.get( r ) );
		list.set( r, t );
		((Entry)list.get(r)).setColor(Color.BLUE);
		((Entry)list.get(randomElementNumber)).setColor(Color.BLUE);
		setStatusLineAndWait( 6,  "Now last element is selected at random :)" );
		((Entry)list.get(r)).setColor(Color.RED);
		copies = copies + 1;
		setStatusLineAndWait( 7, "x = A[r]" );
		Entry x = (Entry)list.get(r);
		setStatusLineAndWait(8, "i = p-1" );
		int i = p-1;		
		setStatusLineAndWait( 9,  "for loop" );
		// Positions p..i always hold values at most x, and each A[j] <= x is swapped to i+1; this
		// makes r-p comparisons per partition. With [4,1,3] and pivot 3, j=0 keeps 4, j=1 swaps 1
		// to index 0 giving [1,4,3], then the final exchange gives [1,3,4] and returns 1.
		for(int j = p ; j < r ; j ++){
			comparisons = comparisons + 1;
			setStatusLineAndWait( 10,  "Comparing A[j] and x" );
			if(((Entry)list.get(j)).getValue() <= x .getValue()){
				setStatusLineAndWait( 11,  "Increment i" );		
				i = i + 1;
				copies = copies +3;
				((Entry)list.get(i)).setColor(Color.LIGHT_GRAY);
				((Entry)list.get(j)).setColor(Color.LIGHT_GRAY);
				setStatusLineAndWait( 12,  "Exchanging i:" +i+ " and j:" +j );
				Entry temp = (Entry) list.get(i);								
				list.set(i,list.get(j));					
				list.set(j,temp);
				((Entry)list.get(i)).setColor(Color.BLUE);
				((Entry)list.get(j)).setColor(Color.BLUE);
			}
		}
		copies =  copies + 3;
		((Entry)list.get(i+1)).setColor(Color.LIGHT_GRAY);
		((Entry)list.get(r)).setColor(Color.LIGHT_GRAY);
		setStatusLineAndWait( 13,  "Exchanging i+1:" +(i+1)+ " and r:" +r );
		Entry temp = (Entry) list.get(i+1);								
		list.set(i+1,list.get(r));					
		list.set(r,temp);
		((Entry)list.get(i+1)).setColor(Color.BLUE);
		((Entry)list.get(r)).setColor(Color.BLUE);
		setStatusLineAndWait( 14,  "Returns i+1" );
		// Every entry is reset to black so no colours from this partition carry into the next
		// step.
		Iterator iterator = list.iterator();						
		while (iterator.hasNext()) {
			Entry s = (Entry) iterator.next();
			s.setColor(Color.BLACK);
		}
		return i+1;
	}

	private void timedQuicksort(int p, int r){
		// Ranges of one or no elements return at once, so timedPartition always gets r-p of at
		// least 1.
		if(p<r){
			int q = timedPartition(p,r);
			timedQuicksort(p, q-1 );
			timedQuicksort(q+1, r );	
		}
	}
	
	/**
	 * Same steps and counts as visualPartition, without colours or pauses.
	 */
	private int timedPartition( int p, int r) {	
		int randomElementNumber = rand.nextInt(r-p) + p;
		int t = timedList[randomElementNumber];
		timedList[randomElementNumber] = timedList[r];
		timedList[r] = t;
		copies = copies +3;
		int x = timedList[r];
		copies = copies + 1;
		int i = p-1;		
		for(int j = p ; j < r ; j ++){
			comparisons = comparisons + 1;
			if(timedList[j] <= x ){
				i = i + 1;
				copies = copies +3;
				int temp = timedList[i];								
				timedList[i] = timedList[j];					
				timedList[j] = temp;
			}
		}
		copies =  copies + 3;
		int temp = timedList[i + 1];								
		timedList[i+1] = timedList[r];					
		timedList[r] = temp;
		return i+1;
	}

	
	/**
	 * The fifteen entries at indexes 0 to 14 are the line numbers used by setStatusLineAndWait.
	 */
	private void addCode() {
		code.add( "QuickSort( array A , p , r )" );
		code.add( "    if (p < r)" );
		code.add( "        q = Partition(A , p, r)" );
		code.add( "        QuickSort(A , p , q - 1)" );
		code.add( "        QuickSort(A , q + 1 , r)" );
		code.add( "Partition( array A , p , r)" );
		code.add( "    Exchange(A[r], random element)");
		code.add( "    x = A[r]" );
		code.add( "    i = p - 1" );
		code.add( "    for(j = p ; j < r ; j++)" );
		code.add( "        if(A[j] <= x)" );
		code.add( "            i = i + 1" );
		code.add( "            Exchange(A[i] , A[j])" );
		code.add( "Exchange(A[i+1] , A[r])" );
		code.add( "return i+1" );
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
	public String getName() {
		return "Randomized quick sort";
	}
	public void setMode(String mode) {
		this.mode=mode;
	}
	public String getTime() {
		return time;
	}
	
	/**
	 * Returns null in both modes.
	 */
	public ArrayList getTempList() {
		return null;
	}

}
