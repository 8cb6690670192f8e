/*
 * Footer panel on light gray: a left-aligned notice in a small serif font sits at grid column 0,
 * and a right-aligned "Seite page / pages" label in the print font sits at column 1.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.gui.MGuiStyleFactory;

/** Creates a footer component with a copyright line and the page number.
 */
public class SimpleFooter extends JPanel {
	private static Font DEFAULT_FONT = new Font("Serif", Font.PLAIN, 10);
		
	/** Creates a new footer instance.
	*/
	public SimpleFooter(int page, int pages) {
		super(new GridBagLayout(), true);
        setBackground(Color.lightGray); 
		
		GridBagConstraints constraints = 
			new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0);
		JLabel label = new JLabel(
			" © 2001/2002, Beispielverein, Musterstadt"
			, SwingConstants.LEFT);
		label.setFont(DEFAULT_FONT);
		add(label, constraints);

		// Reusing the constraints object and changing only gridx works because GridBagLayout
		// copies the constraints on add. Both cells keep weightx 1 and therefore share the width.
		constraints.gridx = 1;
		add(label = new JLabel("Seite " + page + " / " + pages + " ", SwingConstants.RIGHT), constraints);
		label.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
	}
}
