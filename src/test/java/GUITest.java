/*
 * Builds a fresh GUI before each test and disposes of it after, both on the Swing event thread,
 * then reads its private fields by reflection (thisAlg, scc, guiThread, the buttons and canvases)
 * to see state the window does not expose. Each click goes through invokeAndWait, so the action
 * has finished on the event thread before any assertion runs. A modal dialog would block that
 * click, so closeDialogs first starts a polling thread that records and answers every dialog that
 * appears. Canvas text is captured by painting into an off-screen Graphics that records drawString
 * calls. Long runs are awaited by polling or joining the GUI's worker thread with a timeout.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the real window as a user does: menus, buttons, dialogs, radio buttons and the drop-down. */
class GUITest {

  /**
   * Each name is also the text of its item in the first menu and, per the menu test, what getName
   * returns once it is selected.
   */
  private static final String[] ALGORITHMS = { GUI.INSERTIONSORT, GUI.SELECTIONSORT, GUI.QUICKSORT, GUI.MERGESORT, GUI.RANDQUICKSORT };
  private GUI gui;

  @BeforeEach
  void start() throws Exception {
    // invokeAndWait returns only after the window exists, so gui is set before the test body runs.
    SwingUtilities.invokeAndWait(() -> gui = new GUI());
  }

  @AfterEach
  void close() throws Exception {
    // Disposed on the event thread so that every test starts from a new window.
    SwingUtilities.invokeAndWait(() -> gui.dispose());
  }

  @Test
  void startsInVisualModeWithInsertionSortAndEightBars() throws Exception {
    assertEquals("Sorting algorithms", gui.getTitle());
    assertEquals(GUI.VISUAL, find(gui, JComboBox.class).get(0).getSelectedItem());
    assertEquals(8, alg().getList().size());
    // assertSame checks identity, not equality: the source-code canvas must hold the very list the
    // algorithm owns.
    assertSame(alg().getCode(), field(field(gui, "scc"), "sourceCode"));
    assertEquals("InsertionSort( array A , size )", alg().getCode().get(0));
    // The empty second string is the step text, which is blank before any run.
    assertEquals(Arrays.asList("Algorithm: Insertion sort", "", "Copies: 0", "Comparisons: 0", "Array size: 8"), painted("explanation"));
  }

  @Test
  void menuLoadsEachAlgorithmWithItsCodeAndANewArray() throws Exception {
    for (String name : ALGORITHMS) {
      List oldList = alg().getList();
      click(menuItem(0, name));
      assertEquals(name, alg().getName());
      assertSame(alg().getCode(), field(field(gui, "scc"), "sourceCode"));
      // Identity again: reusing and reordering the old list object would fail here.
      assertNotSame(oldList, alg().getList());
      assertEquals(8, alg().getList().size());
    }
  }

  @Test
  void visualRunOfEachSortStepsThroughCodeAndEndsSorted() throws Exception {
    // Size 3 and speed 10, a 200 ms pause per the speed test, keep five visual runs short.
    assertNull(chooseSize("3"));
    SwingUtilities.invokeAndWait(() -> speedBar().setValue(10));
    for (String name : ALGORITHMS) {
      click(menuItem(0, name));
      click(runButton());
      assertEquals("Stop sorting", runButton().getText());
      Thread run = (Thread) field(gui, "guiThread");
      List<Integer> lines = new ArrayList<>();
      // Samples the highlighted code line every 20 ms until the worker thread ends, giving up
      // after 60 s so that a hung run fails the next assertion instead of blocking.
      for (long end = System.currentTimeMillis() + 60000; run.isAlive() && System.currentTimeMillis() < end; Thread.sleep(20))
        lines.add((Integer) field(field(gui, "scc"), "highlightLine"));
      assertEquals("Reset", runButton().getText());
      assertTrue(lines.stream().filter(l -> l > 0).distinct().count() > 2, name + " highlighted " + lines);
      List values = values(alg().getList());
      List sorted = new ArrayList(values);
      sorted.sort(null);
      assertEquals(sorted, values, name);
      List<String> text = painted("explanation");
      assertEquals(alg().getText(), text.get(1));
      // Leaving out the first letter matches both capitalisations of the finish message.
      assertTrue(text.get(1).contains("inish"), text.get(1));
      // Index 2 is the copies line, so a finished run must have counted at least one copy.
      assertFalse(text.get(2).equals("Copies: 0"), name);
    }
  }

  @Test
  void stopMidRunAndResetAfterRunGiveNewArray() throws Exception {
    click(runButton());
    Thread.sleep(1000);
    List before = alg().getList();
    click(runButton());
    assertEquals("Start sorting", runButton().getText());
    // Stopping mid-run must swap in a new list object.
    assertNotSame(before, alg().getList());
    // At speed 1 the view thread sleeps 1820 ms between steps; once woken it must end, not drive the new array.
    Thread.sleep(2500);
    // Arrays.toString of the frames includes class and method names, so any stack still holding
    // GUI.run means the old view thread has not ended.
    assertFalse(Thread.getAllStackTraces().values().stream().anyMatch(s -> Arrays.toString(s).contains("GUI.run")));
    assertEquals("Start sorting", runButton().getText());

    assertNull(chooseSize("2"));
    SwingUtilities.invokeAndWait(() -> speedBar().setValue(10));
    click(runButton());
    ((Thread) field(gui, "guiThread")).join(30000);
    // join returns when the sort ends or after 30 s; the button reads Reset only if the run
    // finished.
    assertEquals("Reset", runButton().getText());
    before = alg().getList();
    click(runButton());
    assertEquals("Start sorting", runButton().getText());
    // Reset after a finished run must also give a new list, just as stopping mid-run does.
    assertNotSame(before, alg().getList());
  }

  @Test
  void speedScrollBarSetsLabelAndPause() throws Exception {
    JScrollBar bar = speedBar();
    SwingUtilities.invokeAndWait(() -> bar.setValue(10));
    assertEquals("Speed: 10", ((JLabel) field(gui, "speedLabel")).getText());
    // The field holds the pause in ms; both samples fit 2000 minus 180 times the setting (2000 −
    // 1800 = 200, 2000 − 180 = 1820).
    assertEquals(200, field(gui, "speed"));
    SwingUtilities.invokeAndWait(() -> bar.setValue(1));
    assertEquals("Speed: 1", ((JLabel) field(gui, "speedLabel")).getText());
    assertEquals(1820, field(gui, "speed"));
  }

  @Test
  void radioButtonsRebuildArrayInChosenOrderInBothModes() throws Exception {
    // Index 0 is the visual pane's button; the same texts appear again in the timed pane.
    click(radio("Decreasingly selected elements", 0));
    List values = values(alg().getList());
    List expected = new ArrayList(values);
    expected.sort(Collections.reverseOrder());
    // Sorting a copy in reverse and comparing checks that the bars came out in non-increasing
    // order.
    assertEquals(expected, values);
    click(radio("Increasingly selected elements", 0));
    values = values(alg().getList());
    expected = new ArrayList(values);
    expected.sort(null);
    assertEquals(expected, values);

    chooseMode(GUI.TIMED);
    click(radio("Decreasingly selected elements", 1));
    // In timed mode the choice shows up as the start configuration on the results canvas.
    assertTrue(painted("timedExpArea").contains("Start configuration: Decreasingly selected elements"));
  }

  @Test
  void arraySizeDialogTakesEachModesRangeAndNamesEachError() throws Exception {
    // chooseSize returns null when no error dialog followed, so every null here means the size was
    // accepted.
    assertNull(chooseSize("25"));
    assertEquals(25, alg().getList().size());
    String please = "Please write a number using only digits";
    String visual = "Please select a number between 1 and 25 when using visual display.";
    // Out-of-range numbers name the visual range 1 to 25, while non-digits, empty text and a
    // cancelled prompt (null) all ask for digits.
    for (String[] wrong : new String[][] { { "26", visual }, { "0", visual }, { "ab", please }, { "", please }, { null, please } })
      assertEquals(wrong[1], chooseSize(wrong[0]));
    // None of the rejected answers may replace the 25-entry list.
    assertEquals(25, alg().getList().size());

    chooseMode(GUI.TIMED);
    assertNull(chooseSize("500000"));
    // Timed mode accepts up to 500000, so 500001 is the first size it refuses.
    assertEquals("Please select a number between 1 and 500000 when using timed display.", chooseSize("500001"));
    assertNull(chooseSize("30"));
    chooseMode(GUI.VISUAL);
    assertEquals(30, alg().getList().size());
    // A size valid only in timed mode survives the switch back to visual, where the bar canvas
    // draws a single warning in place of bars.
    assertEquals("Array to large to display", painted("canvas").get(0));
  }

  @Test
  void timedRunShowsResultsOfEachSort() throws Exception {
    chooseMode(GUI.TIMED);
    // Stop must halt a long timed insertion sort at once, not leave it running.
    click(radio("Decreasingly selected elements", 1));
    assertNull(chooseSize("500000"));
    click(runButton2());
    Thread.sleep(1500);
    Algorithm stopped = alg();
    click(runButton2());
    // Copies read right after stopping must not change over the next half second, which they would
    // if the sort kept running.
    double copies = stopped.getCopies();
    Thread.sleep(500);
    assertEquals(copies, stopped.getCopies());
    click(radio("Randomly selected elements", 1));

    assertNull(chooseSize("1000"));
    for (String name : ALGORITHMS) {
      click(menuItem(0, name));
      List<String> text = timedRun();
      assertEquals(Arrays.asList("Algorithm: " + name, "Array size: 1000", "Start configuration: Randomly selected elements"), text.subList(0, 3));
      // Time, copies and comparisons must be plain whole numbers, with at least one comparison.
      assertTrue(text.get(3).matches("Time \\(ms\\): \\d+") && text.get(4).matches("Copies: \\d+") && text.get(5).matches("Comparisons: [1-9]\\d*"), text.toString());
      // After a finished run the button reads Reset; clicking it readies the next algorithm.
      click(runButton2());
      assertEquals("Start sorting", runButton2().getText());
    }
    assertNull(chooseSize("20000"));
    click(menuItem(0, GUI.INSERTIONSORT));
    click(radio("Decreasingly selected elements", 1));
    // Insertion sort on reversed input compares every pair once: 20000 × 19999 / 2 = 199990000.
    assertEquals("Comparisons: 199990000", timedRun().get(5));

    click(menuItem(0, GUI.QUICKSORT));
    // The same reversed input must make quicksort report STACK OVERFLOW in place of a time.
    assertEquals("Time (ms): STACK OVERFLOW", timedRun().get(3));
  }

  @Test
  void aboutBoxShowsTheAuthors() throws Exception {
    // The message box has no text field, so closeDialogs closes it with OK even though no answer
    // is given.
    List<String> shown = closeDialogs(menuItem(3, "About Sorting algorithms"), null);
    assertEquals(1, shown.size());
    assertTrue(shown.get(0).startsWith("About Sorting algorithms: This application was developed by"), shown.get(0));
  }

  private List<String> timedRun() throws Exception {
    // The caller clicks the button again afterwards to reset the run.
    click(runButton2());
    ((Thread) field(gui, "guiThread")).join(60000);
    assertEquals("Reset", runButton2().getText());
    return painted("timedExpArea");
  }

  private void chooseMode(String mode) throws Exception {
    // Setting the selected item fires the drop-down's listeners just as a user's choice would.
    SwingUtilities.invokeAndWait(() -> find(gui, JComboBox.class).get(0).setSelectedItem(mode));
  }

  private Algorithm alg() throws Exception {
    return (Algorithm) field(gui, "thisAlg");
  }

  private JButton runButton() throws Exception {
    return (JButton) field(gui, "runButton");
  }

  private JButton runButton2() throws Exception {
    return (JButton) field(gui, "runButton2");
  }

  private JScrollBar speedBar() {
    return (JScrollBar) field(gui, "speedScrollBar");
  }

  private JMenuItem menuItem(int menu, String text) {
    JMenu m = gui.getJMenuBar().getMenu(menu);
    for (int i = 0; i < m.getItemCount(); i++)
      if (m.getItem(i).getText().equals(text))
        return m.getItem(i);
    // Fails the test, naming the item text that no entry matched.
    throw new AssertionError(text);
  }

  /** The radio button with this text in the visual (0) or timed (1) pane. */
  private JRadioButton radio(String text, int pane) {
    // toList keeps the depth-first order of find, so index 0 is the first match in the component
    // tree.
    return find(gui, JRadioButton.class).stream().filter(b -> b.getText().equals(text)).toList().get(pane);
  }

  /** Answers the array size dialog (null cancels it) and returns the error shown after it, or null. */
  private String chooseSize(String answer) throws Exception {
    List<String> shown = closeDialogs(menuItem(1, "Choose arraysize"), answer);
    // The first recorded dialog is the size prompt itself; a second one is the error, whose
    // message follows the "title: " prefix that closeDialogs adds.
    return shown.size() > 1 ? shown.get(1).substring(shown.get(1).indexOf(": ") + 2) : null;
  }

  /** Clicks the button and answers every dialog it opens, returning "title: message" of each. */
  private List<String> closeDialogs(AbstractButton button, String answer) throws Exception {
    // Thread-safe lists, because the closer thread writes them while the test thread reads them
    // afterwards.
    List<String> shown = new CopyOnWriteArrayList<>();
    List<Window> seen = new CopyOnWriteArrayList<>();
    Thread closer = new Thread(() -> {
      while (!Thread.interrupted()) {
        for (Window w : Window.getWindows()) {
          // seen keeps a dialog from being recorded and answered twice while it is still showing
          // across polls.
          if (w instanceof JDialog && w.isShowing() && !seen.contains(w)) {
            seen.add(w);
            // Each dialog is expected to wrap a JOptionPane; get(0) throws when none is found.
            JOptionPane pane = find((JDialog) w, JOptionPane.class).get(0);
            shown.add(((JDialog) w).getTitle() + ": " + pane.getMessage());
            List<JTextField> fields = find(pane, JTextField.class);
            if (!fields.isEmpty() && answer != null)
              fields.get(0).setText(answer);
            // A prompt with a text field is confirmed with OK when an answer is given and
            // cancelled when the answer is null; a plain message is always closed with OK.
            String choice = fields.isEmpty() || answer != null ? "OK" : "Cancel";
            // The click is posted to the event thread and finds the button by its label.
            SwingUtilities.invokeLater(() -> find(pane, JButton.class).stream().filter(b -> b.getText().equals(choice)).findFirst().get().doClick());
          }
        }
        try {
          // Polls every 50 ms; an interrupt during the sleep ends the thread, just as one caught
          // by the loop test does.
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    closer.start();
    // click blocks until every modal dialog it opened has closed, so afterwards the closer can be
    // stopped, and join makes its last writes visible before shown is returned.
    click(button);
    closer.interrupt();
    closer.join();
    return shown;
  }

  private static void click(AbstractButton button) throws Exception {
    SwingUtilities.invokeAndWait(button::doClick);
  }

  private static List values(List entries) {
    List values = new ArrayList();
    for (Object e : entries)
      values.add(((Entry) e).getValue());
    return values;
  }

  /** The strings that the named canvas of the window draws. */
  private List<String> painted(String canvas) throws Exception {
    List<String> strings = new ArrayList<>();
    // The override records each string instead of drawing it, while all other drawing goes to a
    // throwaway 800×600 image.
    Graphics g = new DebugGraphics(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics()) {
      public void drawString(String s, int x, int y) {
        strings.add(s);
      }
    };
    ((Component) field(gui, canvas)).paint(g);
    return strings;
  }

  private static <T> List<T> find(Container c, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        found.add(type.cast(child));
      // A match may itself hold further matches, so the search also goes into it.
      if (child instanceof Container)
        found.addAll(find((Container) child, type));
    }
    return found;
  }

  static Object field(Object o, String name) {
    try {
      // getDeclaredField sees only fields declared on the object's own class, not inherited ones;
      // setAccessible allows private ones to be read.
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (ReflectiveOperationException e) {
      // Turns a wrong field name into a test failure that names it.
      throw new AssertionError(e);
    }
  }
}
