/*
 * Contract for a sorting routine run as a Runnable, exposing copy and comparison counts, the
 * working and temporary lists, current line, and stop and next-step controls.
 */
import java.util.ArrayList;

public interface Algorithm extends Runnable {

    public void setStop();

    public double getCopies();

    public double getComparisons();

    public boolean finishedSorting();

    public void setReadyForNext();

    public String getText();

    public void setMode(String s);

    public String getName();

    ArrayList getCode();

    ArrayList getList();

    ArrayList getTempList();

    int getLine();

    String getTime();
}
