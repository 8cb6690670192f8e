package velrilix.form.layout;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputLinie;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLine;
import velrilix.gui.MPanel;

/**
 * Hilfsklasse für Layouts. Baut auf GridBagLayout auf.
 */
public abstract class GridBagSectionLayout extends SingleSectionLayout
{
	/**
	 * Width of the empty spacer cell that apply() adds past the last column when the grid is
	 * clipped further right.
	 */
	private static final Dimension BORDER_GLUE_SIZE = new Dimension(40, 1);
	
	/** Standardausrichtung: links. */
	private int DEFAULT_ANCHOR;
	/** Standardausfüllmodus: horizontal. */
	private int DEFAULT_FILL;
	/** Standardhöhe: 1 Zelle. */
	private int DEFAULT_HEIGHT;
	/** Standardabstände: 2 Pixel. */
	private Insets DEFAULT_INSETS;
	/** Standardbreite: 1 Zelle. */
	private int DEFAULT_WIDTH;
	/** Standardgewicht: 0. */
	double DEFAULT_WY;
	
	/**
	 * This shared static object is changed by setRuler on every call, so rulers from different
	 * layouts must not be built at the same time.
	 */
	private static final GridBagConstraints RULER_CONSTRAINTS =
		new GridBagConstraints( 0, 0, 0, 0, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0 );

	/** Abstand von 8. */
	public static final int SPACE05 = 8;
	/** Abstand von 16. */
	public static final int SPACE10 = 16;
	/** Abstand von 24. */
	public static final int SPACE15 =  24;

	/** Input-Element einer schwarzen Linie. */
	public InputElement blackLine;
	/** Input-Element einer dunkelgrauen Linie. */
	public InputElement darkgrayLine = new InputLinie();
	/** Input-Element einer grauen Linie. */
	public InputElement grayLine = new InputLinie("gray");
	/** Input-Element einer hellgrauen Linie. */
	public InputElement lightgrayLine = new InputLinie("lightgray");
	/** Font für den Marginaltext. */
	private Font marginFont;
	/**
	 * A single constraints object is reused for every add; this works only because GridBagLayout
	 * copies the constraints when a component is added.
	 */
	private GridBagConstraints myConstraints;
	private MPanel myLayoutPanel;
	/**
	 * Extra top inset in pixels, consumed by the next component added and then reset to 0.
	 */
	private int nextSpace;
	/**
	 * Index of the rightmost column; the margin text goes in this column and the spacer is placed
	 * here.
	 */
	private int width;

	/**
	 * Konstruiert ein neues GridBag-Section-Layout.
	 */
	public GridBagSectionLayout()
	{
		blackLine = new InputLinie("black");
		DEFAULT_WIDTH = 1;
		DEFAULT_HEIGHT = 1;
		DEFAULT_INSETS = new Insets(2, 2, 2, 2);
		DEFAULT_ANCHOR = GridBagConstraints.WEST;
		DEFAULT_FILL = GridBagConstraints.HORIZONTAL;
		DEFAULT_WY = 0.0;
		marginFont = MGuiStyleFactory.FONT_CODE;
		myLayoutPanel = createLayoutPanel();
		myConstraints = new GridBagConstraints();
		nextSpace = 0;
		// Default is 9; subclasses usually call setColumnNumber inside prepareLayout before adding
		// anything.
		width = 9;
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param wx Gewicht in x-Richtung
	 * @param wy Gewicht in y-Richtung
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, double wx, double wy, JComponent component)
	{
		add(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, wx, wy, component, DEFAULT_ANCHOR,
			DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param wx Gewicht in x-Richtung
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, double wx, JComponent component)
	{
		add(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, wx, DEFAULT_WY, component,
			DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param w Breite
	 * @param wx Gewicht in x-Richtung
	 * @param wy Gewicht in y-Richtung
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, int w, double wx, double wy, JComponent component)
	{
		add(x, y, w, DEFAULT_HEIGHT, wx, wy, component, DEFAULT_ANCHOR, DEFAULT_FILL,
			DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param w Breite
	 * @param wx Gewicht in x-Richtung
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, int w, double wx, JComponent component)
	{
		add(x, y, w, DEFAULT_HEIGHT, wx, DEFAULT_WY, component, DEFAULT_ANCHOR,
			DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente ohne Ausfüllen in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param w Breite
	 * @param component Zu platzierende Komponente
	 * @param anchor Ausrichtung
	 */
	public void add(int x, int y, int w, JComponent component, int anchor)
	{
		// Fill 0 is GridBagConstraints.NONE, so the component keeps its preferred size at the
		// given anchor.
		add(x, y, w, DEFAULT_HEIGHT, 1.0, DEFAULT_WY, component, anchor, 0,
			DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente ohne Ausfüllen in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param component Zu platzierende Komponente
	 * @param anchor Ausrichtung
	 */
	public void add(int x, int y, JComponent component, int anchor)
	{
		// Fill 0 is NONE, so the component keeps its preferred size.
		add(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, 1.0, DEFAULT_WY, component, anchor,
			0, DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, JComponent component) {
		add(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, 1.0, DEFAULT_WY, component,
			DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param w Breite
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, int w, JComponent component)
	{
		add(x, y, w, DEFAULT_HEIGHT, 1.0, DEFAULT_WY, component, DEFAULT_ANCHOR,
			DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param w Breite
	 * @param h Höhe
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, int w, int h, JComponent component)
	{
		add(x, y, w, h, 1.0, DEFAULT_WY, component, DEFAULT_ANCHOR, DEFAULT_FILL,
			DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param w Breite
	 * @param h Höhe
	 * @param fill Ausfüllmodus
	 * @param component Zu platzierende Komponente
	 * @param anchor Ausrichtung
	 */
	public void add(int x, int y, int w, int h, int fill, JComponent component,
		int anchor)
	{
		add(x, y, w, h, 1.0, DEFAULT_WY, component, anchor, fill, DEFAULT_INSETS,
			0, 0);
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param w Breite
	 * @param h Höhe
	 * @param fill Ausfüllmodus
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, int w, int h, int fill, JComponent component)
	{
		add(x, y, w, h, 1.0, DEFAULT_WY, component, DEFAULT_ANCHOR, fill,
			DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente mit Defaultwerten in das Layout einfügen.
	 * @param x Spaltennummer
	 * @param y Zeilennummer
	 * @param w Breite
	 * @param h Höhe
	 * @param wx Gewicht in x-Richtung
	 * @param component Zu platzierende Komponente
	 */
	public void add(int x, int y, int w, int h, double wx, JComponent component)
	{
		add(x, y, w, h, wx, DEFAULT_WY, component, DEFAULT_ANCHOR, DEFAULT_FILL,
			DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Komponente in das Layout einfügen.
	 * @param x Spaltennummer.
	 * @param y Zeilennummer.
	 * @param w Breite.
	 * @param h Höhe.
	 * @param wx Gewicht in x-Richtung.
	 * @param wy Gewicht in y-Richtung.
	 * @param component Zu platzierende Komponente.
	 * @param anchor Ausrichtung.
	 * @param fill Ausfüllmodus.
	 * @param i Abstände.
	 * @param padx Innerer Abstand in x-Richtung.
	 * @param pady Innerer Abstand in y-Richtung.
	 */
	public void add(int x, int y, int w, int h, double wx, double wy,
		JComponent component, int anchor, int fill, Insets i, int padx, int pady) {
		myConstraints.gridx = x;
		myConstraints.gridy = y;
		myConstraints.gridwidth = w;
		myConstraints.gridheight = h;
		myConstraints.weightx = wx;
		myConstraints.weighty = wy;
		myConstraints.anchor = anchor;
		myConstraints.fill = fill;
		myConstraints.insets = i;
		myConstraints.ipadx = padx;
		myConstraints.ipady = pady;
		// Passes the shared myConstraints on; the overload below may replace its insets.
		add(component, myConstraints);
	}

	/**
	 * Komponente gagebenen geometrischen Vorgaben zu Layout hinzufügen.
	 * @param component Zu platzierende Komponente.
	 * @param constraints Constraints für Komponente.
	 */
	public void add(JComponent component, GridBagConstraints constraints)
	{
		// Vor dem Einfügen der Komponente eventuellen Abstand auf Platzierung anwenden
		if (nextSpace > 0)
		{
			Insets oldInsets = constraints.insets;
			// A new Insets object is created so the shared DEFAULT_INSETS instance is not changed.
			// Example: default top 2 with a pending space of 16 gives top 18.
			constraints.insets =
				new Insets(oldInsets.top + nextSpace, oldInsets.left, oldInsets.bottom,
					oldInsets.right);
			// The space applies to only one component; components later in the same row keep the
			// plain insets.
			nextSpace = 0;
		}

		myLayoutPanel.add(component, constraints);
	}

	/**
	 * Abstand (in y-Richtung) mit nächster Platzierung anwenden.
	 * @param size Größe des Abstands.
	 * @see #setSpace(int)
	 */
	public void addSpace(int size)
	{
		// Adds to the pending space, so addSpace(16) after setSpace(8) gives 24 pixels.
		nextSpace += size;
	}

	private void apply(JComponent target, int clipColumn, boolean callSuperlayout)
	{
		// For printing, clipColumn is width + 1, so the spacer is added only in page layout.
		if (clipColumn > width)
		{
			JLabel glue = new JLabel();
			glue.setMinimumSize(BORDER_GLUE_SIZE);
			glue.setPreferredSize(BORDER_GLUE_SIZE);
			myLayoutPanel.add(glue, new GridBagConstraints(width, 0, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		} // if
		// Replaces any earlier content of the target; a 1x1 GridLayout makes the panel fill the
		// target.
		target.removeAll();
		target.setLayout(new GridLayout(1, 1, 0, 0));
		target.add(myLayoutPanel);
		// A fresh panel lets the same layout object be prepared again without adding to the panel
		// already handed over.
		myLayoutPanel = createLayoutPanel();
	}

	private static final MPanel createLayoutPanel()
	{
		return new MPanel(new GridBagLayout());
	}

	public final LayoutInstance doLayout(JComponent target)
	{
		// prepareLayout must run before apply, because it fills the panel that apply moves into
		// the target.
		LayoutInstance instance = prepareLayout(false);
		apply(target, getColumnNumber(), true);
		return instance;
	}

	public final LayoutInstance doPageLayout(JComponent[] target)
	{
		LayoutInstance instance = prepareLayout(true);
		// Only the first page target is filled; the rest of the array is ignored.
		apply(target[0], getColumnNumber() + 1, false);
		return instance;
	}

	/**
	 * Liefert den Zellenindex der äußerten Spalte rechts.
	 * @return Index der Spalte rechts.
	 */
	public int getColumnNumber()
	{
		return width;
	}

	/**
	 * The returned panel is replaced after each apply, so a reference to it must not be kept
	 * across layouts.
	 */
	protected MPanel getLayoutPanel()
	{
		return myLayoutPanel;
	}

	/**
	 * Liefert den eingestellten Font.
	 * @return Font. Kann <code>null</code> sein.
	 * @see #setMarginFont(Font)
	 */
	public Font getMarginFont()
	{
		return marginFont;
	}

	public JComponent getPageFooter(int page, Vector input)
	{
		return null;
	}

	public JComponent getPageHeader(int page, Vector input)
	{
		return null;
	}

	/**
	 * Bereitet das eigentliche Layout vor.
	 * @param target Druckvorbereitung (sonst Anzeige).
	 * @return Instanz des Layouts.
	 * @see #apply(JComponent, int, boolean)
	 */
	protected abstract LayoutInstance prepareLayout(boolean target);

	/**
	 * Setzt den Zellenindex der äußeren Spalte rechts. Das intern
	 * benötigte Gitter wird dann entsprechend angelegt und gefüllt.
	 * @param w Index der Spalte rechts.
	 */
	public void setColumnNumber(int w)
	{
		width = w;
	}

	/**
	 * Setzt neue Defaultausrichtung für die Platzierung von Komponenten.
	 * @param anchor Ausrichtung.
	 */
	public void setDefaultAnchor(int anchor)
	{
		DEFAULT_ANCHOR = anchor;
	}

	/**
	 * Setzt neuen Ausfüllmodus.
	 * @param fill Ausfüllmodus
	 */
	public void setDefaultFill(int fill)
	{
		DEFAULT_FILL = fill;
	}

	/**
	 * Setzt neue Standardabstände für zu platzierende Komponenten.
	 * @param i Abstände.
	 */
	public void setDefaultInsets(Insets i)
	{
		DEFAULT_INSETS = i;
	}

	/**
	 * Setzt die Standardabstände für zu platzierende Komponenten
	 * auf 2 Pixel zurück.
	 */
	public void setDefaultInsetsHeight()
	{
		DEFAULT_INSETS = new Insets(2, 2, 2, 2);
	}

	/**
	 * Setzt die Höhe der Standardabstände für zu platzierende Komponenten
	 * 
	 * @param top Oberer Abstand.
	 * @param bottom Unterer Abstand.
	 */
	public void setDefaultInsetsHeight(int top, int bottom)
	{
		DEFAULT_INSETS = new Insets(top, 2, bottom, 2);
	}

	public void setMarginFont(Font f)
	{
		marginFont = f;
	}

	/**
	 * Rechts am Rand drei Faktenwerte als kurzer Text im Raster platzieren.
	 * 
	 * @param ypos Zeilennummer der Platzierung.
	 * @param first Erster Faktenwert.
	 * @param second Zweiter Faktenwert.
	 * @param third Dritter Faktenwert.
	 */
	public void setMarginText(int ypos, InputElement first, InputElement second,
		InputElement third)
	{
		// substring(3) drops the first three characters of each field name and throws an exception
		// if a name is shorter than 3.
		StringBuffer buf = new StringBuffer(first.getFieldName().substring(3));
		buf.append(" ");
		buf.append(second.getFieldName().substring(3));
		buf.append(" ");
		buf.append(third.getFieldName().substring(3));
		buf.append(" ");
		setMarginText(ypos, buf.toString());
	}

	/**
	 * Rechts am Rand zwei Faktenwerte als kurzer Text im Raster platzieren.
	 * @param ypos Zeilennummer der Platzierung.
	 * @param first Erster Faktenwert.
	 * @param second Zweiter Faktenwert.
	 */
	public void setMarginText(int ypos, InputElement first, InputElement second)
	{
		StringBuffer buf = new StringBuffer(first.getFieldName().substring(3));
		// Two blanks between the values here, against one blank in the three-value form.
		buf.append("  ");
		buf.append(second.getFieldName().substring(3));
		buf.append(" ");
		setMarginText(ypos, buf.toString());
	}

	/**
	 * Rechts am Rand einen Faktenwert als kurzen Text im Raster platzieren.
	 * @param ypos Zeilennummer der Platzierung.
	 * @param input Ein Faktenwert.
	 */
	public void setMarginText(int ypos, InputElement input)
	{
		// Requires a field name of at least 3 characters.
		setMarginText(ypos, new StringBuffer().append(
			input.getFieldName().substring(3)).append(" ").toString());
	}

	/**
	 * Rechts am Rand einen Text im Raster platzieren.
	 * @param ypos Zeilennummer der Platzierung.
	 * @param text Text.
	 */
	public void setMarginText(int ypos, String text)
	{
		// Placed in column width, so setColumnNumber must be set before margin texts are added.
		JLabel label = new JLabel(text, SwingConstants.CENTER);
		if (marginFont != null)
			label.setFont(marginFont);
		label.setOpaque(false);
		// Weight 0 and anchor NORTH keep the margin label at the top of its row without taking
		// extra width.
		add(width, ypos, 1, 1, 0.0, 0.0, label, GridBagConstraints.NORTH,
			GridBagConstraints.HORIZONTAL, DEFAULT_INSETS, 0, 0);
	}

	/**
	 * Seitenlineal über den gesamten Bereich des Gitters zeichnen.
	 * @param ypos Anfangsposition des Lineals.
	 * @param size Höhe der einzelnen Lineale.
	 * @param total Anzahl der Lineale übereinander.
	 * @param print Druckvorbereitung (sonst Anzeige).
	 */
	protected void setRuler(int ypos, int size, int total, boolean print)
	{
		// Spans columns 0 up to width - 1; each ruler is size rows tall and stacked below the
		// previous one.
		RULER_CONSTRAINTS.gridwidth = width;
		RULER_CONSTRAINTS.gridheight = size;
		for (int i = 0; i < total; i++) {
			MLine ruler = new MLine(print ? MGuiStyleFactory.COLOR_RULER_PRINT :
				MGuiStyleFactory.COLOR_RULER_PAINT);
			// Example: ypos 4, size 2, total 3 places rulers at rows 4, 6 and 8.
			RULER_CONSTRAINTS.gridy = ypos + i * size;
			RULER_CONSTRAINTS.insets = new Insets(0, 0, 0, 0);
			add(ruler, RULER_CONSTRAINTS);
		} // for einzelne Lineale übereinander
	}

	/**
	 * Abstand (in y-Richtung) für nächste Platzierung einstellen.
	 * @param size Größe des Abstands.
	 * @see #addSpace(int)
	 */
	public void setSpace(int size)
	{
		// Unlike addSpace, this overwrites any space already pending.
		nextSpace = size;
	}
	
}
