/*
 * Draws a pseudocode listing line by line, showing the line at highlightLine in red and the rest
 * in blue.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

public class SourceCodeCanvas extends Canvas {

	// sourceCode holds the pseudocode algorithm
	// to be displayed
	private ArrayList sourceCode;
    private static final long serialVersionUID = 1L;

    /**
     * -1 matches no index, so nothing is highlighted.
     */
    private int highlightLine = -1;
	
	public SourceCodeCanvas() {
		sourceCode = new ArrayList();
	}
	
	public void setSourceCode( ArrayList sourceCode ) {
		this.sourceCode = sourceCode;
		
	}
	
	public void setHighlightLine( int line ) {
		highlightLine = line;
	}

	public void paint( Graphics g ) {
		
		g.setColor( Color.BLUE );
		
		for( int i=0 ; i < sourceCode.size() ; i++ ) {
			
			if( i==highlightLine ) {
				g.setColor( Color.RED );
			}
			g.drawString( (String)sourceCode.get(i), 10 , 10+(20*i) );
			
			
			if( i==highlightLine ) 
				g.setColor ( Color.BLUE );
		}
	}	
	
}
