/*
 * Builds a patient's seven-day pain and stool protocol on an eight-column grid, with captions in
 * column 0 and one column per day in columns 1-7. createBox makes the bordered table cells and
 * createBorderless makes the gray caption and legend panels. prepareLayout places the title and
 * instructions, then the day headers and four empty boxes per day, white separators between the
 * bands, and legends under the last two bands. The returned instance wraps an empty input vector,
 * because the boxes are labels and not input elements.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

class ProblemblattLayoutPage5Main extends GridBagSectionLayout {
	
	/**
	 * Stacks the given texts as centred labels in a one-column grid on light gray. A null text is
	 * skipped, so it takes no row, while an empty string still takes a row; the captions use this
	 * to pad themselves to a common height.
	 */
	private JComponent createBorderless(String t1, String t2, String t3, String t4) {
		JPanel panel = new JPanel(new GridLayout(0, 1, 0, 0));
		panel.setOpaque(true);
		panel.setBackground(Color.lightGray);
		if (t1 != null) panel.add(new MLabel(t1, SwingConstants.CENTER));
		if (t2 != null) panel.add(new MLabel(t2, SwingConstants.CENTER));
		if (t3 != null) panel.add(new MLabel(t3, SwingConstants.CENTER));
		if (t4 != null) panel.add(new MLabel(t4, SwingConstants.CENTER));
		return panel;
	}
	
	/**
	 * A null colour leaves the label transparent, and any other colour fills it. Every box gets
	 * the same one-pixel dark gray border, and these borders draw the table grid.
	 */
	private JComponent createBox(Color col, String text) {
		MLabel label = new MLabel(text, SwingConstants.CENTER);
		if (col != null) label.setBackground(col);
		label.setOpaque(col != null);
		label.setVerticalAlignment(SwingConstants.CENTER);
		label.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
		return label;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		
		super.setColumnNumber(8);
		int col = 0, line = 0;
		super.setDefaultInsets(new Insets(0, 0, 0, 0));
		MPanel p = new MPanel();
		p.getFont().deriveFont((float)(p.getFont().getSize() * 2 / 3.0));
		
		add(col, line++, 8, new BoldText("Schmerz- und Stuhlprotokoll", SwingConstants.CENTER)); 
		add(col, line++, 8, new BoldText("Allgemeinbefinden", SwingConstants.CENTER));
		addSpace(16);
		add(col, line++, 8, new MLabel("Liebe/r Patient/in,"));
		add(col, line++, 8, new MTextDisplay(
				"wir bitten Sie, das Protokoll über die nächsten 7 Tage auszufüllen.\n" +
				"In die ersten beiden Zeilen machen Sie bitte pro Stuhlgang einen Strich.\n" +
				"In die letzten beiden Zeilen tragen Sie bitte pro Tag die entsprechende Zahl ein.",
				'P', forPrint));
		addSpace(8);
		add(col, line++, 8, new MLabel("Bitte geben Sie das Protokoll, wenn ausgefüllt, im Stationszimer ab."));
		addSpace(8);
		add(col, line++, 8, new Separator(Color.white));
		
		// one column per day, four entry rows spaced three grid lines apart
		for (int i=1; i<=7; i++) {
			JComponent headbox = createBox(Color.lightGray, "Tag " + i);
			add(col + i, line, headbox);
			// Rows are spaced three apart, with j = 1..4 giving rows line+3, +6, +9 and +12. The
			// day header stays at line.
			for (int j=1; j<=4; j++) {
				JComponent box = createBox(null, " ");
				add(col + i, line + j*3, 1, 1, 1, box);
			}
		}
		// j = 0..4 puts separators at line+2, +5, +8, +11 and +14, directly above each box row and
		// below the last one.
		for (int j=0; j<=4; j++) {
			add(col, line + j*3 + 2, 8, new Separator(4, Color.white));
		}

		// The captions sit on the same rows as the boxes (line+3, +6, +9, +12) so that they line
		// up with them.
		add(col, line+3, createBorderless("Anzahl", "weicher/", "flüssiger", "Stühle"));
		add(col, line+6, createBorderless("Anzahl", "fester", "Stühle", ""));
		add(col, line+9, createBorderless("", "Bauch-", "schmerzen", ""));
		add(col, line+12, createBorderless("", "Allgemein-", "befinden", ""));
		// The legends go one row below the pain band (line+10) and the general condition band
		// (line+13), spanning all eight columns.
		add(col, line+10, 8, createBorderless("0=keine, 1=leicht, 2=mäßig, 3=stark", null, null, null));
		add(col, line+13, 8, createBorderless("0=gut, 1=nicht ganz gut, 2=schlecht, 3=sehr schlecht, 4=unerträglich", null, null, null));
		line += 14;
		
		addSpace(24);
		add(col, line++, 8, new BoldText("Vielen Dank für Ihre Mitarbeit!", SwingConstants.CENTER));
	
		return new ConcreteLayoutInstance(myInputElements);
	} 
}
