/*
 * Exercises the sort classes directly, without a window: each is built by reflection from the same
 * size, start-order and mode constructor, started on its own thread and polled with
 * finishedSorting. The timed test checks the result array and the time text, while the visual test
 * calls setReadyForNext after each poll and inspects the step text and highlighted line.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Rules the sorts rest on: timed sorts really sort, bars stay visible, Merge is highlighted. */
class SortRulesTest {

  private static final Class[] SORTS = { InsertionSort.class, SelectionSort.class, QuickSort.class, MergeSort.class, RandomizedQuickSort.class };

  @Test
  void everyTimedSortSortsEachStartConfiguration() throws Exception {
    for (Class sort : SORTS) {
      // Orders 0, 1 and 2 are the start configurations; the bar test shows that 1 gives decreasing
      // values and 2 increasing ones.
      for (int ordered = 0; ordered < 3; ordered++) {
        Algorithm alg = (Algorithm) sort.getConstructor(int.class, int.class, String.class).newInstance(1000, ordered, GUI.TIMED);
        alg.setMode(GUI.TIMED);
        new Thread(alg).start();
        while (!alg.finishedSorting())
          Thread.sleep(5);
        // Timed runs sort a plain int array held in a private field, which is read here by
        // reflection.
        int[] list = (int[]) GUITest.field(alg, "timedList");
        int[] sorted = list.clone();
        Arrays.sort(sorted);
        assertArrayEquals(sorted, list, sort.getName() + " " + ordered);
        assertTrue(alg.getTime().matches("\\d+"), alg.getTime());
        alg.setReadyForNext();
      }
    }
  }

  @Test
  void orderedListsKeepEveryBarVisibleUpTo25Entries() {
    for (int entries = 1; entries <= 25; entries++) {
      for (int ordered = 1; ordered <= 2; ordered++) {
        // The starting value lets the first entry pass either order check.
        int previous = ordered == 1 ? Integer.MAX_VALUE : 0;
        for (Object e : FilledArrays.getArrayList(entries, ordered)) {
          int value = ((Entry) e).getValue();
          // Every height must be between 1 and 300, and strictly ordered so that no two bars are
          // equal.
          assertTrue(value > 0 && value <= 300, entries + " entries: " + value);
          assertTrue(ordered == 1 ? value < previous : value > previous, entries + " entries: " + value);
          previous = value;
        }
      }
    }
  }

  @Test
  void mergeSortHighlightsMergeLineWhenMergeIsCalled() throws Exception {
    // Size 2 keeps the run short; the mode is set again after construction, as in the timed test.
    MergeSort sort = new MergeSort(2, 1, GUI.VISUAL);
    sort.setMode(GUI.VISUAL);
    new Thread(sort).start();
    boolean merged = false;
    while (!sort.finishedSorting()) {
      Thread.sleep(150);
      // Each 150 ms poll checks whether the step text reports a Merge call and, if so, that the
      // highlighted line index points at the Merge header.
      if (sort.getText().startsWith("Merge called")) {
        merged = true;
        assertEquals("Merge(array A , int lo, int m, int hi)", sort.getCode().get(sort.getLine()));
      }
      sort.setReadyForNext();
    }
    assertTrue(merged);
  }
}
