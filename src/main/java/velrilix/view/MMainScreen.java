/*
 * Main application window: a frame sized to the screen with a status bar along the bottom, plus a
 * console debug filter. The status bar combines a text label on the left with a left-aligned flow
 * panel, to which callers add and remove arbitrary components. The methods that change the bar
 * revalidate it so new content gets laid out. Every status text goes through
 * setStatusBarText(String, Color), with the error and info variants choosing red or black. debug
 * prints a message only when its urgency reaches the current threshold, which starts at 2 and can
 * be changed with setDebugOutputLevel.
 */
package velrilix.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

import velrilix.message.Message;

public class MMainScreen extends JFrame
{    
    private final static Color DEFAULT_STATUS_TEXT_ERROR = Color.red;
	private final static Color DEFAULT_STATUS_TEXT_INFO = Color.black;
    
    private int myDebugOutputLevel;
    /**
     * The initial text is a single space rather than empty, so the label keeps a text height and
     * the bar does not collapse.
     */
    private JLabel myStatusBarText = new JLabel(" ", SwingConstants.LEFT);
    /**
     * FlowLayout with zero gaps packs added components tightly from left to right. The second
     * argument requests double buffering.
     */
    private JPanel myStatusBarDisplay = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0), true);
    private JPanel myStatusBar;
    
    
	public MMainScreen()
	{
		super("Velrilix V2.0");
        super.setIconImage(new ImageIcon("data/icons/velrilix.gif").getImage());
        myDebugOutputLevel = 2;
        super.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        Dimension screen = getToolkit().getScreenSize();
        // Full screen width, with the height reduced by 32 pixels. The window is then placed in
        // the top-left corner.
        super.setSize(screen.width, screen.height - 32);
        super.setLocation(0,0);
		super.getContentPane().setLayout
			(new BorderLayout(0,0));
        myStatusBar = new JPanel(new BorderLayout(0,0), true);
        myStatusBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        myStatusBar.add(myStatusBarText, BorderLayout.WEST);
        myStatusBar.add(myStatusBarDisplay, BorderLayout.CENTER);
        super.getContentPane().add(myStatusBar, BorderLayout.SOUTH);
	}
    
    public void addStatusBarDisplay(JComponent element)
    {
        myStatusBarDisplay.add(element);
        // Revalidate lays the new component out, and repaint redraws the bar. After removals the
        // repaint also clears the area the removed components left behind.
        myStatusBar.revalidate();
        myStatusBar.repaint();
    }
    
    public void clearStatusBarDisplay()
    {
        myStatusBarDisplay.removeAll();
        myStatusBar.revalidate();
        myStatusBar.repaint();
    }
    
	public void clearStatusBarText()
	{
		// Goes through the info path, so clearing also resets the text colour to black.
		setStatusBarText(" ");
        myStatusBar.revalidate();
	}

	public void debug(Message m)
	{
        // Messages with urgency at or above the threshold are printed. For example, with the
        // default threshold of 2, urgency 1 is suppressed while urgency 2 or 3 is printed.
        if (m.getUrgency() >= myDebugOutputLevel)
		{
			// The leading empty string forces string concatenation, so a null location prints as
			// "null".
			System.out.println("" + m.getLocation() + " : " + m.getMessage() +
				" (" + m.getComment() + ") : " + m.getUrgency());
		}
	}

	/**
	 * Returns the JFrame to be used as parent for new popup dialogs.
	 */
	public JFrame getDefaultDialogFrame()
	{
		return this;
	}
    
    public void removeStatusBarDisplay(JComponent element)
    {
        myStatusBarDisplay.remove(element);
        myStatusBar.revalidate();
        myStatusBar.repaint();
    }

    public void setDebugOutputLevel(int level)
	{
		myDebugOutputLevel = level;
	}

    /**
     * Displays an error text in red.
     */
	public void setStatusBarError(String text)
	{
		setStatusBarText(text, DEFAULT_STATUS_TEXT_ERROR);
	}
    
    /**
     * Displays an information text.
     */
	public void setStatusBarInfo(String text)
	{
		setStatusBarText(text, DEFAULT_STATUS_TEXT_INFO);
	}    
    
    /**
     * Displays an information text.
     */
	public void setStatusBarText(String text)
	{
		// The one-argument form always uses the info colour, black.
		setStatusBarInfo(text);
	}    
    
    /**
     * Displays a text in the given color.
     */
	public void setStatusBarText(String text, Color color)
	{
        myStatusBarText.setForeground(color);
		myStatusBarText.setText(text);
        // Revalidate lets the bar adjust its layout when the new text changes the label's width.
        myStatusBar.revalidate();
	}
}
