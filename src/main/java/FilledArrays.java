import java.awt.Color;
import java.util.ArrayList;
import java.util.Random;

/** Assigns appropriate values to array so a choosen order is the result. */
public class FilledArrays {

	/**	Creates a new filled ArrayList containig Entrys with appropriate values.
	 *
	 * @param entries Determines how many entries the ArrayList will have
	 * @param ordered 0 for unordered, 1 for ordered descending, 2 for ordered ascending, other for an empty list.
	 * @return an ArrayList (1..entries) with Entrys with appropriate values.
	 */
	public static ArrayList getArrayList(int entries, int ordered) {
		ArrayList list = new ArrayList<>();
		int heigth = 300;
		switch (ordered) {
			case 0:
				Random r = new Random();
				for (int i = 0; i < entries; i++)
					list.add(i, new Entry(2 + r.nextInt(heigth - 2), Color.BLACK));
				break;
			case 1:
				for (int i = 0; i < entries; i++)
					list.add(i, new Entry(heigth - ((heigth - 2) / entries) * i, Color.BLACK));
				break;
			case 2:
				for (int i = 0; i < entries; i++)
					list.add(i, new Entry(2 + ((heigth - 2) / entries) * i, Color.BLACK));
				break;
			default:
				break;

		}
		return list;
	}

	/**	Creates a new filled int array.
	 *
	 * @param entries Determines how many entries the int array will have.
	 * @param ordered 0 for unordered, 1 for ordered descending, 2 for ordered ascending, other for all zeros.
	 * @return an int array (1..entries) with appropriate values.
	 */
	public static int[] getArray(int entries, int ordered) {
		// A negative count throws NegativeArraySizeException; any other order code leaves every
		// element at zero.
		int[] timedList = new int[entries];
		switch (ordered) {
			case 0:
				Random r = new Random();
				for (int i = 0; i < entries; i++)
					timedList[i] = r.nextInt(Integer.MAX_VALUE);
				break;
			case 1:
				for (int i = 0; i < entries; i++)
					timedList[i] = Integer.MAX_VALUE - (Integer.MAX_VALUE / entries) * i;
				break;
			case 2:
				for (int i = 0; i < entries; i++)
					timedList[i] = (Integer.MAX_VALUE / entries) * i;
				break;
			default:
				break;
		}

		return timedList;
	}

}
