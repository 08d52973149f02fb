/*
 * Sorts integers with selection sort, either step by step on a list of Entry objects or at full
 * speed on an int array, choosing by the mode field that setMode stores before run. Visual mode
 * pauses before each pseudocode step until another thread calls setReadyForNext, exposing status,
 * highlighted line and counters in between; timed mode records elapsed milliseconds. Both paths
 * count one comparison per inner step and three copies per outer pass.
 */
import java.awt.Color;
import java.util.ArrayList;

public class SelectionSort implements Algorithm {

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
      * The mode argument only chooses what is built and is not stored in the mode field.
      */
     public SelectionSort( int amount, int ordered, String mode ) {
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
			setStatusLineAndWait( 0, "Starting algorithm" );
			// Stops early once setStop sets finishedSorting from another thread; the current
			// position i is marked red.
			for (int i = 0 ; i < list.size()-1 && finishedSorting==false ; i++){
				((Entry)list.get(i)).setColor(Color.RED);
				setStatusLineAndWait( 2,  "i is now: " +i );
				int min = i;
				setStatusLineAndWait( 3,  "min = i" );
				for (int j = i+1 ; j < list.size() ; j++){
					setStatusLineAndWait( 4,  "j is now: " +j );
					comparisons = comparisons + 1;
					setStatusLineAndWait( 5,  "Comparing element j and min" );
					if(((Entry)list.get(j)).getValue() < ((Entry)list.get(min)).getValue()){
						// The previous minimum goes back to black unless it is position i, which
						// keeps its red, and the new minimum turns blue.
						if(min!=i){
							((Entry)list.get(min)).setColor(Color.BLACK);
						}
						((Entry)list.get(j)).setColor(Color.BLUE);
						min = j;
						setStatusLineAndWait( 6,  "min is set to j" );
					}
				}
				// The swap runs even when min equals i and still counts three copies. With
				// [3,1,2], pass 0 swaps 3 and 1 giving [1,3,2], pass 1 swaps 3 and 2 giving
				// [1,2,3]; position i then turns green as final.
				Entry temp = (Entry) list.get(i);								
				list.set(i,list.get(min));					
				list.set(min,temp);
				copies =  copies + 3;
				((Entry)list.get(min)).setColor(Color.BLACK);
				((Entry)list.get(i)).setColor(Color.GREEN);
				setStatusLineAndWait( 7,  "Exchanging items min and i" );
			}
			((Entry)list.get(list.size() -1)).setColor(Color.GREEN);
			setStatusLineAndWait( -1, "Sorting has finished" );
			// The visual path ends here without the final pause that the timed path makes.
			finishedSorting = true;
			return;
		}
		// Any mode other than visual reaches this timed path.
		long starttime = System.currentTimeMillis();
		for (int i = 0 ; i < timedList.length-1 ; i++){
			int min = i;
			for (int j = i+1 ; j < timedList.length ; j++){
				comparisons = comparisons + 1;
				if(timedList[j] < timedList[min]){
					min = j;
				}
			}
			copies =  copies + 3;
			int temp = timedList[i];								
			timedList[i] = timedList[min];					
			timedList[min] = temp;
		}
		
		long endtime = System.currentTimeMillis();
		time = "" + (endtime-starttime);
		setStop();
		// Blocks after finishing until another thread calls setReadyForNext.
		myWait();
	}

	/**
	 * Entry indexes match the status line numbers used in run; the blank entry at index 1 is never
	 * highlighted.
	 */
	private void addCode() {
		code.add( "SelectionSort( array A , size )" );
		code.add( "" );
		code.add( "for (i=0; i < size - 1; i++)" );
		code.add( "      min = i;" );
		code.add( "      for (j = i+1; j < size; j++)" );
		code.add( "            if (A[j] < A[min])" );
		code.add( "                  min = j;" );
		code.add( "      swap(A[i], A[min])" );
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
		return "Selection sort";
	}
	public void setMode(String mode) {
		this.mode=mode;
	}
	
	public String getTime() {
		return time;
	}

	public ArrayList getTempList() {
		return null;
	}

}
