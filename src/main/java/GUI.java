/*
 * Builds a Swing window for watching sorting algorithms step by step (visual mode) or timing a
 * whole run (timed mode), and drives whichever algorithm is selected. Menu items, the combo box,
 * radio buttons and the speed scroll bar write the shared fields thisAlgType, arraySize,
 * startConfig, mode and speed. Each of these then calls initialize, which builds a fresh algorithm
 * object from those fields and redraws. Start spawns guiThread running run(), which starts the
 * algorithm on its own thread and, in visual mode, hands each step to the views; stopAction ends
 * that loop by clearing guiThread.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;

/**
*  This class handles all the interaction with the application
*
*/

public class GUI extends JFrame implements AdjustmentListener, ActionListener, Runnable, ItemListener{
  /**
   * The two mode strings are also the CardLayout keys of the two panes and the combo box items, so
   * the selected item doubles as the card name to show.
   */
  public static final String VISUAL = "Visualization of algorithms";
  public static final String TIMED = "Timetaking of the algorithms"; 
  public static final String INSERTIONSORT = "Insertion sort";
  public static final String SELECTIONSORT = "Selection sort";
  public static final String QUICKSORT = "Quick sort";
  public static final String MERGESORT = "Merge sort";
  public static final String RANDQUICKSORT = "Randomized quick sort";
  private static final String START = "Start sorting";
  private static final String STOP = "Stop sorting";
  private static final String RESET = "Reset";
  private static final String TITLE = "Sorting algorithms";
  private static final String SELECT = "Select algorithm";
  private static final String SETTINGS = "Settings";
  private static final String ARRAYSIZE = "Choose arraysize";
  private static final String QUIT = "Quit";
  private static final String HELP = "Help";
  private static final String ABOUT = "About Sorting algorithms";
  private static final String SPEED = "Speed: ";
  private static final String RANDOM = "Randomly selected elements";
  private static final String INCREASING = "Increasingly selected elements";
  private static final String DECREASING = "Decreasingly selected elements";
  /**
   * The ranges quoted here must match the bounds checked in sizeChooserListener, 1..25 in visual
   * mode and 1..500000 in timed mode.
   */
  private static final String INPUT = "Input the size of the array. \nIn visual mode select array size between 1 and 25, \nin timed mode between 1 and 500.000";
  private static final String PLEASE = "Please write a number using only digits";
  private static final String PLEASE2 = "Please select a number between 1 and 25 when using visual display.";
  private static final String PLEASE3 = "Please select a number between 1 and 500000 when using timed display.";
  private static final String ERROR = "Error";
  private static final String INFO = "This application was developed by Alex Example\nwith competent guidance by Sam Sample on IMADA - \nUniversity of Southern Denmark, SDU - spring 2007.\n\nPlease feel free to use this application if it is of any help\n\nAny comments, please contact author@mail.example\n\nMinor bugs have been fixed in september 2009 to comply with new java version 6.";
  
  private static final long serialVersionUID = 1L;

  private DrawingRegion canvas;
  private ExplainArea explanation;
  private Algorithm thisAlg;
  /**
   * Selects the algorithm class in initialize: 1 insertion, 2 selection, 3 quick, 4 merge, 5
   * randomized quick; the same numbers are set in algChooserListener.
   */
  private int thisAlgType;
  private JButton runButton;
  private JButton runButton2;
  // Either runbutton or runbutton2 is visible depending on which pane is shown
  private JScrollBar speedScrollBar;
  /**
   * Milliseconds the visual loop in run sleeps between steps, derived from the scroll bar in
   * adjustmentValueChanged.
   */
  private int speed;
  private int arraySize;
  private JLabel speedLabel;
  /**
   * Volatile because run reads it on guiThread itself while stopAction clears it on the event
   * thread; a mismatch with the current thread is how the loop learns to stop.
   */
  private volatile Thread guiThread;
  private Thread alg;
  /**
   * 0 random, 1 decreasing, 2 increasing; taken from the radio buttons' action commands and mapped
   * back to text by getConfiguration.
   */
  private int startConfig;
  private SourceCodeCanvas scc;
  private JPanel cards; //Contains the cards

  /**
   * Only ever holds the VISUAL or TIMED constant itself, which the == comparisons in this class
   * rely on.
   */
  private String mode = VISUAL;
  private TimedExplanation timedExpArea;
  
  /**
   * Both run buttons share this listener; since no action command is set on them, the command is
   * the button's current label, so relabelling a button to START, STOP or RESET decides what its
   * next click does.
   */
  class runActionListener implements ActionListener {

    public void actionPerformed(ActionEvent e){
      if (mode == VISUAL){
        if (e.getActionCommand().equals(START)) {
            runButton.setText(STOP);
            update(false);
            startAction();
          }
        // Stopping mid-run rebuilds the algorithm through initialize, so the array returns to a
        // fresh unsorted start rather than keeping the partial result.
        if (e.getActionCommand().equals(STOP)) {
          runButton.setText(START);
          stopAction();
          update(true);
          initialize();
        }
        // RESET is the label run sets once sorting has finished; it only discards the finished
        // algorithm and builds a new one.
        if (e.getActionCommand().equals(RESET)) {
          runButton.setText(START);
          stopAction();
          initialize();
        }
      }
      if (mode == TIMED) {
        if (e.getActionCommand().equals(START)) {
          runButton2.setText(STOP);
          update(true);
          startAction();
        }
      if (e.getActionCommand().equals(STOP)) {
        runButton2.setText(START);
        stopAction();
        update(false);
        initialize();
      }
      if (e.getActionCommand().equals(RESET)) {
        runButton2.setText(START);
        stopAction();
        initialize();
      }
    }
    }
    }
    
  class QuitActionListener implements ActionListener{
    public void actionPerformed(ActionEvent e) {
      System.exit(0);  
    }
  }
  
  class HelpActionListener implements ActionListener{
    public void actionPerformed(ActionEvent e) {
      JOptionPane.showMessageDialog(
              new JFrame(),
              "This application was developed by Alex Example\nwith competent guidance by Sam Sample on IMADA - \nUniversity of Southern Denmark, SDU - spring 2007.\n\nPlease feel free to use this application if it is of any help\n\nAny comments, please contact author@mail.example",
              ABOUT,
              JOptionPane.INFORMATION_MESSAGE);
    }
  }
  
  /** 
   * Used to choose the algorithm that works on the array
   *
   */
  class algChooserListener implements ActionListener{
    /**
     * Commands that match no name leave thisAlgType as it was, and initialize then still rebuilds
     * the current algorithm.
     */
    public void actionPerformed(ActionEvent e) {
      if (e.getActionCommand().equals(INSERTIONSORT))
        thisAlgType = 1;
      if (e.getActionCommand().equals(SELECTIONSORT)) 
        thisAlgType = 2;
      if (e.getActionCommand().equals(QUICKSORT)) 
        thisAlgType = 3;
      if (e.getActionCommand().equals(MERGESORT)) 
        thisAlgType = 4;
      if (e.getActionCommand().equals(RANDQUICKSORT)) 
        thisAlgType = 5;
      initialize();
    }
  }
  
  class sizeChooserListener implements ActionListener{
    public void actionPerformed(ActionEvent e) {
      // Cancelling the dialog yields null, which parseInt rejects with a NumberFormatException, so
      // cancel ends in the digits-only error message and leaves arraySize unchanged.
      String inputValue = JOptionPane.showInputDialog(INPUT);
      try {
        int size = Integer.parseInt(inputValue);
        // The permitted size depends on the current mode; an accepted size rebuilds the algorithm
        // at once, for example 30 is refused in visual mode but accepted in timed mode.
        if (mode.equals(VISUAL))
          if (1 <= size && size <= 25) {
          arraySize = size;
          initialize();
          }
          else
            JOptionPane.showMessageDialog(
                    new JFrame(),
                    PLEASE2,
                    ERROR,
                    JOptionPane.INFORMATION_MESSAGE);
        
        if (mode.equals(TIMED))
          if (1 <= size && size <= 500000) {
          arraySize = size;
          initialize();
          }
          else
            JOptionPane.showMessageDialog(
                    new JFrame(),
                    PLEASE3,
                    ERROR,
                    JOptionPane.INFORMATION_MESSAGE);
      }
      catch (Exception ex) {
        JOptionPane.showMessageDialog(
                new JFrame(),
                PLEASE,
                ERROR,
                JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }
  
  public static void main(String[] args) {
    new GUI();
  }

  /**
   * Defaults are random start order, array size 8 and insertion sort.
   */
  public GUI() {
    super();
    startConfig = 0;
    arraySize = 8;
    thisAlgType = 1;
    setTitle(TITLE);
    setSize(new Dimension(800, 600));
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
    addMenu();

    //Put the drop-down list in a display area.
    JPanel comboBoxPane = new JPanel(); 
    String comboBoxItems[] = { VISUAL, TIMED };
    JComboBox cb = new JComboBox(comboBoxItems);
    cb.setEditable(false);
    cb.addItemListener(this);
    comboBoxPane.add(cb);
    
    // Both panes must be built before initialize runs, because initialize and stopAction use
    // canvas, explanation, scc and the run buttons created here.
    JPanel visualDisplay = addVisualDisplay();
    JPanel timedDisplay = addTimedDisplay();

    //Create the "cards".
    cards = new JPanel(new CardLayout());
    cards.add(visualDisplay, VISUAL);
    cards.add(timedDisplay, TIMED);
    
  //Put everything together.
    Container pane = getContentPane();
    pane.add(comboBoxPane, BorderLayout.PAGE_START);
    pane.add(cards, BorderLayout.CENTER);
    
    // The first initialize draws nothing because the frame is not yet displayable; its update then
    // calls pack, which makes it displayable, so the following update(true) is the one that paints
    // the views.
    initialize();
    update(true);
    setLocationRelativeTo(null); //center the window
    setVisible(true);
  }

  /**
   * Each algorithm item sets its display name as action command, which algChooserListener matches
   * against the same constants.
   */
  private void addMenu() {
    JMenuBar menubar = new JMenuBar();
    setJMenuBar(menubar);
    
    JMenu algChooser = new JMenu(SELECT);
    menubar.add(algChooser);
    
    JMenuItem insertionSort = new JMenuItem(INSERTIONSORT);
    insertionSort.setActionCommand(INSERTIONSORT);
    insertionSort.addActionListener(new algChooserListener());
    algChooser.add(insertionSort);
    JMenuItem selectionSort = new JMenuItem(SELECTIONSORT);
    selectionSort.setActionCommand(SELECTIONSORT);
    selectionSort.addActionListener(new algChooserListener());
    algChooser.add(selectionSort);
    JMenuItem quickSort = new JMenuItem(QUICKSORT);
    quickSort.setActionCommand(QUICKSORT);
    quickSort.addActionListener(new algChooserListener());
    algChooser.add(quickSort);
    JMenuItem mergeSort = new JMenuItem(MERGESORT);
    mergeSort.setActionCommand(MERGESORT);
    mergeSort.addActionListener(new algChooserListener());
    algChooser.add(mergeSort);
    JMenuItem randQuickSort = new JMenuItem(RANDQUICKSORT);
    randQuickSort.setActionCommand(RANDQUICKSORT);
    randQuickSort.addActionListener(new algChooserListener());
    algChooser.add(randQuickSort);

    JMenu sizeChooser = new JMenu(SETTINGS);
    menubar.add(sizeChooser);
    
    JMenuItem size = new JMenuItem(ARRAYSIZE);
    size.addActionListener(new sizeChooserListener());
    sizeChooser.add(size);
    
    JMenu quitmenu = new JMenu(QUIT);
    menubar.add(quitmenu);
    JMenuItem quit = new JMenuItem(QUIT);
    quit.addActionListener(new QuitActionListener());
    quitmenu.add(quit);
    
    JMenu helpmenu = new JMenu(HELP);
    menubar.add(helpmenu);
    JMenuItem about = new JMenuItem(ABOUT);
    about.addActionListener(new HelpActionListener());
    helpmenu.add(about);
    
  }
  
  private JPanel addVisualDisplay() {
    JPanel visualDisplay = new JPanel();
    
    Container displayPane = new Container();
    displayPane.setLayout(new BorderLayout());
    
    Container northContainer = new Container();
    northContainer.setSize(new Dimension(800, 80));
    
    // One row of three cells: run button, speed control, start-order radio buttons.
    GridLayout gl = new GridLayout(1, 3);
    northContainer.setLayout(gl);
    Container buttonContainer = new Container();
    buttonContainer.setSize(new Dimension(220, 80));
    
    FlowLayout fl = new FlowLayout();
    fl.setAlignment(FlowLayout.CENTER);
    buttonContainer.setLayout(fl);
    runButton = new JButton(START);
    runButton.setPreferredSize(new Dimension(220, 30));
    
    runButton.addActionListener(new runActionListener()); 
    buttonContainer.add(runButton);
    
    Container speedContainer = new Container();
    speedContainer.setSize(new Dimension(300, 800));
    speedContainer.setLayout(new GridLayout(2, 1));
    Container speedContainerTop = new Container();
    speedContainerTop.setLayout(fl);
    // 1820 equals 2000 - 180 * 1, matching the scroll bar's starting value 1 and the label text
    // below.
    speed = 1820;
    speedLabel = new JLabel(SPEED + "1");
    speedContainerTop.add(speedLabel);
    Container speedContainerBot = new Container();
    speedContainerBot.setLayout(fl);
    // With an extent of 2 and maximum 12, the bar's value can only reach 10, so it ranges 1..10
    // and speed ranges 1820 ms down to 200 ms.
    speedScrollBar = new JScrollBar(JScrollBar.HORIZONTAL, 1, 2, 1, 12);
    speedScrollBar.addAdjustmentListener(this);
    speedScrollBar.setSize(new Dimension(200, 20));
    speedContainerBot.add(speedScrollBar);
    speedContainer.add(speedContainerTop);
    speedContainer.add(speedContainerBot);
    
    northContainer.add(buttonContainer);
    northContainer.add(speedContainer);
    northContainer.add(createRadioButtons());

    Container centerContainer = new Container();
    centerContainer.setLayout(new BoxLayout(centerContainer, BoxLayout.Y_AXIS));
    canvas = new DrawingRegion();
    canvas.setSize(new Dimension(300, 300));
    explanation = new ExplainArea("");
    explanation.setSize(new Dimension(300, 100));
    centerContainer.add(canvas);
    centerContainer.add(explanation);
    
    Container westContainer = new Container();
    westContainer.setLayout(fl);
    scc = new SourceCodeCanvas();
    scc.setSize(new Dimension(300, 450));
    westContainer.add(scc);
    
    displayPane.add(northContainer, BorderLayout.NORTH);
    displayPane.add(westContainer, BorderLayout.WEST);
    displayPane.add(centerContainer, BorderLayout.CENTER);
    visualDisplay.add(displayPane);
    return visualDisplay;
  }
  
  private JPanel addTimedDisplay() {
    JPanel timedDisplay = new JPanel();
    
    Container displayPane = new Container();
    displayPane.setLayout(new BorderLayout());
    
    Container northContainer = new Container();
    northContainer.setSize(new Dimension(800, 80));
    
    // Timed mode has no speed control, so its top row has two cells instead of three.
    GridLayout gl = new GridLayout(1, 2);
    northContainer.setLayout(gl);
    Container buttonContainer = new Container();
    buttonContainer.setSize(new Dimension(220, 80));
    
    FlowLayout fl = new FlowLayout();
    fl.setAlignment(FlowLayout.CENTER);
    buttonContainer.setLayout(fl);
    runButton2 = new JButton(START);
    runButton2.setPreferredSize(new Dimension(220, 30));
    
    runButton2.addActionListener(new runActionListener()); 
    buttonContainer.add(runButton2);
    
    northContainer.add(buttonContainer);
    northContainer.add(createRadioButtons());
    
    Container centerContainer = new Container();
    centerContainer.setLayout(new BoxLayout(centerContainer, BoxLayout.Y_AXIS));
    centerContainer.setSize(new Dimension(800, 600));
    timedExpArea = new TimedExplanation();
    timedExpArea.setSize(new Dimension(800, 400));
    centerContainer.add(timedExpArea);
    
    displayPane.add(centerContainer, BorderLayout.CENTER);
    displayPane.add(northContainer, BorderLayout.NORTH);
    timedDisplay.add(displayPane);
    return timedDisplay;
  }
  
  /**
   * Each call makes a separate ButtonGroup, so the visual and timed panes show their own selection
   * while both write the shared startConfig.
   */
  private Container createRadioButtons() {
    /* 
     * Create Radio Buttons used to choose start configuration
     */
        JRadioButton button1 = new JRadioButton(RANDOM);
        // These action commands are parsed as integers into startConfig in actionPerformed, so
        // they must stay numeric and in step with getConfiguration.
        button1.setActionCommand("0");
        button1.setSelected(true);
        JRadioButton button2 = new JRadioButton(DECREASING);
        button2.setActionCommand("1");
        JRadioButton button3 = new JRadioButton(INCREASING);
        button3.setActionCommand("2");

        ButtonGroup group = new ButtonGroup();
        group.add(button1);
        group.add(button2);
        group.add(button3);

        button1.addActionListener(this);
        button2.addActionListener(this);
        button3.addActionListener(this);

        Container radioButtonContainer = new Container();
        radioButtonContainer.setSize(new Dimension(100, 80));
        radioButtonContainer.setLayout(new BoxLayout(radioButtonContainer, BoxLayout.Y_AXIS));
        radioButtonContainer.add(button1);
        radioButtonContainer.add(button2);
        radioButtonContainer.add(button3);
    return radioButtonContainer;
  }
  
  
  /**
   * The reset flag only matters in timed mode, where true shows zero comparisons instead of the
   * algorithm's count.
   */
  public void update(boolean reset) {
    if (mode == VISUAL) {
      updateVisualView();
    }
    else {
      updateTimedView(reset);
    }
    doLayout();
    // pack resizes the frame to its components' preferred sizes, so the window size follows the
    // content rather than the 800x600 set in the constructor.
    pack();
  }
  
  private void initialize() {
    // Any running pass is halted first, so the old algorithm stops being stepped before it is
    // replaced.
    stopAction();
    switch (thisAlgType) {
    case 1: 
      thisAlg = new InsertionSort(arraySize, startConfig, mode);
      canvas.setIncludeTemp(false);
      break;
    case 2:
      thisAlg = new SelectionSort(arraySize, startConfig, mode);
      canvas.setIncludeTemp(false);
      break;
    case 3:
      thisAlg = new QuickSort(arraySize, startConfig, mode);
      canvas.setIncludeTemp(false);
      break;
    // Merge sort is the only case that shows the temporary array; the previous temp list is
    // cleared so an older run's contents are not drawn.
    case 4:
      thisAlg = new MergeSort(arraySize, startConfig, mode);
      canvas.setIncludeTemp(true);
      canvas.setTempArrayList(null);
      break;
    case 5:
      thisAlg = new RandomizedQuickSort(arraySize, startConfig, mode);
      canvas.setIncludeTemp(false);
      break;
    default: break;
    }
    explanation.setAlgorithm(thisAlg.getName());
    explanation.setText("");
    // Only the button of the pane for the current mode is relabelled.
    if (mode == VISUAL)
      runButton.setText(START);
    else
      runButton2.setText(START);
    update(true);
  }
  
  /**
   * The isDisplayable checks skip drawing before the frame has been packed, when getGraphics would
   * give no Graphics object to paint with.
   */
  private void updateVisualView() {
    //Updates the copies and comparisons,
    //the source code and the display area.
    if (canvas.isDisplayable()) {
      canvas.setArrayList(thisAlg.getList());
      canvas.invalidate();
      canvas.update(canvas.getGraphics());
    }
    if (explanation.isDisplayable()) {
      explanation.setCopies(thisAlg.getCopies());
      explanation.setComparisons(thisAlg.getComparisons());
      explanation.setArraySize(arraySize);
      explanation.invalidate();
      explanation.update(explanation.getGraphics());
      
    }
    if (scc.isDisplayable()) {
      scc.setSourceCode(thisAlg.getCode());
      scc.invalidate();
      scc.update(scc.getGraphics());
    }
  }
  
  /**
   * Unlike the visual view, this pushes every value, including elapsed time and the start order as
   * text, on each call.
   */
  private void updateTimedView(boolean reset) {
    if (reset)
      timedExpArea.setComparisons(0);
    else
      timedExpArea.setComparisons(thisAlg.getComparisons());
    timedExpArea.setAlgorithm(thisAlg.getName());
    timedExpArea.setArraySize(arraySize);
    timedExpArea.setCopies(thisAlg.getCopies());
    timedExpArea.setTime(thisAlg.getTime());
    timedExpArea.setConfiguration(getConfiguration());
    timedExpArea.update(timedExpArea.getGraphics());
  }
  
  public void startAction() {
    // starts the thread
    guiThread = new Thread(this);
    guiThread.start();
  }
  
  /**
   * Runs on the calling thread, normally the event thread, which it blocks for 200 ms. Clearing
   * highlight line -1 removes the source-code highlight; setStop goes to the algorithm, and
   * clearing guiThread makes a visual run loop fail its thread check and return without touching
   * the views.
   */
  public void stopAction() {
    // stops the thread
    scc.setHighlightLine(-1);
    // Null only before the first algorithm exists, as when the constructor's initialize calls
    // this.
    if (thisAlg != null) // if it is called before an algorithm is chosen
      thisAlg.setStop();
    try {
      Thread.sleep(200L);
    }
    catch (InterruptedException e) {}
    guiThread = null;
  }
  
  /**
   * Runs on guiThread, while the algorithm itself runs on its own thread. In visual mode each pass
   * copies the algorithm's state into the views. setReadyForNext then lets the algorithm take its
   * next step, and the sleep paces the steps by speed. The loop ends when finishedSorting reports
   * true, or when stopAction has let go of this thread, which then leaves the views alone.
   */
  public void run() {
    // The algorithm gets the current mode before its thread starts, since its pacing differs
    // between the two modes.
    thisAlg.setMode(mode);
    alg = new Thread(thisAlg);
    alg.start();
    if (mode == VISUAL) {
      scc.setSourceCode(thisAlg.getCode());
      
    // Each pass copies the algorithm's current text, line, counters and lists into the views, then
    // releases one step; at a speed of 1100 ms (scroll value 5) that is roughly one step per 1.1
    // seconds.
    while (!thisAlg.finishedSorting() && guiThread == Thread.currentThread()) {
      // Updates the views
      explanation.setText(thisAlg.getText());
      scc.setHighlightLine(thisAlg.getLine());
      explanation.setCopies(thisAlg.getCopies());
      explanation.setComparisons(thisAlg.getComparisons());
      canvas.setArrayList(thisAlg.getList());
      // Only merge sort has a temp list to show; for the others the canvas keeps the temp view
      // switched off.
      if (thisAlg.getTempList() != null)
        canvas.setTempArrayList(thisAlg.getTempList());
      canvas.invalidate();
      update(false);
      thisAlg.setReadyForNext();
      try {
        Thread.sleep(speed);
      }
      catch (InterruptedException e) {}
    }
    
    // Reached either because sorting finished or because stopAction cleared guiThread; in the
    // second case the caller has already reset the views, so nothing more is written.
    if (guiThread != Thread.currentThread())
      return;
    runButton.setText(RESET);
    explanation.setText(thisAlg.getText());
    explanation.setCopies(thisAlg.getCopies());
    explanation.setComparisons(thisAlg.getComparisons());
    explanation.setArraySize(arraySize);
    }
    // Timed mode sends no step-by-step view updates; it polls every 100 ms until the algorithm
    // reports it has finished.
    if (mode == TIMED) {
      updateTimedView(true);
      while (!thisAlg.finishedSorting()) { 
        try {
          Thread.sleep(100L);
        }
        catch (InterruptedException e) {}
        
      }
      runButton2.setText(RESET);
      updateTimedView(true);
    }
    // In timed mode this is the call that shows the final comparison count, because update(false)
    // passes reset false to updateTimedView, whereas the two calls above show zero comparisons.
    update(false);
      
  }
  
  /**
   * A JComboBox fires one event for the deselected item and one for the newly selected item, so
   * this runs twice per switch; the second event, for the new item, decides the final mode,
   * algorithm and visible card.
   */
  public void itemStateChanged(ItemEvent e) {
    stopAction();
    CardLayout cl = (CardLayout)(cards.getLayout()); 
    if (VISUAL.equals(e.getItem())) 
      mode = VISUAL;
    else
      mode = TIMED;
    initialize();
    // The item text is used directly as the card name, which works because the cards were added
    // under the same VISUAL and TIMED strings.
    cl.show(cards, (String)e.getItem());
  }
  
  /**
   * Any startConfig other than 0, 1 or 2 yields an empty description.
   */
  private String getConfiguration() {
    switch (startConfig) {
    case 0: return RANDOM;
    case 1: return DECREASING;
    case 2: return INCREASING;
    }
    return "";
  }

  /**
   * Maps the scroll value to a delay in milliseconds: value 1 gives 2000 - 180 = 1820, value 10
   * gives 2000 - 1800 = 200. A run in progress picks up the new delay on its next sleep.
   */
  public void adjustmentValueChanged(AdjustmentEvent e) {
    // Used with the speed scrollbar
    speed = 2000 - 180*(e.getValue());
    speedLabel.setText(SPEED + e.getValue());
  }
  
  /**
   * Only the radio buttons are registered with the frame as ActionListener, so every command here
   * is one of "0", "1" or "2".
   */
  public void actionPerformed(ActionEvent e) {
    // used with the radiobuttons
    startConfig = Integer.parseInt(e.getActionCommand());    
    // Changing the start order rebuilds the algorithm, stopping any run in progress.
    initialize();
  }

}
