/*
 * Page header panel on light gray with three grid columns: a fixed title line above a headline
 * label, a logo spanning both rows, and a large shortcut label spanning both rows. The headline
 * and shortcut labels start empty and get their text through setHeadline and setShortcut. Only
 * column 0 has horizontal weight, so extra width goes to the title and headline. The headline cell
 * also has vertical weight and fills in both directions, so it takes any extra height.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.factory.IconFactory;
import velrilix.gui.MImageDisplay;

/** Creates a header component with title, headline, logo and shortcut.
 */
public class SimpleHeader extends JPanel {
	private static Font DEFAULT_COPYRIGHT_FONT = new Font("Serif", Font.PLAIN, 12);
	private static Font DEFAULT_DOMAIN_FONT = new Font("Serif", Font.BOLD, 16);
	private static Font DEFAULT_FIELD_FONT = new Font("SansSerif", Font.BOLD, 26);
	/**
	 * Loaded once at class initialization and shared by every header.
	 */
	private static ImageIcon DEFAULT_ICON = IconFactory.getIcon("logo32");

	JLabel myHeadlineLabel;
	JLabel myShortcutLabel; 
	
	/** Creates a new header instance, without any further information. 
	*/
	public SimpleHeader() {
		super(new GridBagLayout());
        setBackground(Color.lightGray); 
		setOpaque(true);
		setDoubleBuffered(true);
		
		JLabel label = new JLabel(
			" Basisdokumentation in der Rehabilitation bei Verdauungs- und Stoffwechselkrankheiten"
			, SwingConstants.LEFT);
		label.setFont(DEFAULT_COPYRIGHT_FONT);
		
		add(label, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));

		myHeadlineLabel = new JLabel();
		myHeadlineLabel.setFont(DEFAULT_DOMAIN_FONT);			

		add(myHeadlineLabel, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
		
		MImageDisplay display = new MImageDisplay(DEFAULT_ICON, true);
		// Zero weights and no fill keep the logo at its own size, centred across both rows.
		add(display, new GridBagConstraints(1, 0, 1, 2, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
			
		myShortcutLabel = new JLabel();
		myShortcutLabel.setFont(DEFAULT_FIELD_FONT);
		
		// The insets leave 10 pixels between the logo and the shortcut, and 4 pixels before the
		// right edge.
		add(myShortcutLabel, new GridBagConstraints(2, 0, 1, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,4), 0, 0));
	}

	public void setHeadline(String headline) {
		myHeadlineLabel.setText(headline);
	}
	
	public void setShortcut(String shortcut) {
		myShortcutLabel.setText(shortcut);
	}

}
