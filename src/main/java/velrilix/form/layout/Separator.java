package velrilix.form.layout;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/** Creates a (empty) JComponent with a fixed size. This is then
 * (mis)used to separate sections always of the same size.
 */ 
public class Separator extends JPanel {
	private static final Color DEFAULT_COLOR = Color.black;
	private static final int DEFAULT_HEIGHT = 1;
	
	public Separator() {
		this(DEFAULT_HEIGHT, DEFAULT_COLOR);
	}
	
	public Separator(Color color) {
		this(DEFAULT_HEIGHT, color);
	}
		
	public Separator(int height) {
		this(height, DEFAULT_COLOR);
	}
	
	public Separator(int height, Color color) {
		super();
		// Width uses the height constant, giving a 1-pixel minimum width; the maximum width lets
		// the layout stretch it across the span.
		super.setPreferredSize(new Dimension(DEFAULT_HEIGHT, height));
		super.setMinimumSize(new Dimension(DEFAULT_HEIGHT, height));
		super.setMaximumSize(new Dimension(Integer.MAX_VALUE, height));
		super.setOpaque(true);
		setBackground(color);
	}
}
