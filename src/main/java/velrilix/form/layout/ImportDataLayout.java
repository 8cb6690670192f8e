/*
 * Builds the six-column import selection form: prepareLayout creates an ImporterLayoutInstance,
 * places its database, table, strategy and filter components under headings, and returns the
 * instance for reading the selection.
 */
package velrilix.form.layout;

import java.awt.Color;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

/**
 * Layoutklasse für die Auswahl beim Datenimport.
 */
public class ImportDataLayout extends GridBagSectionLayout
{
	/**
	 * Bereitet das eigentliche Layout vor.
	 * @param print Druckvorbereitung (sonst Anzeige).
	 * @return Instanz des Layouts.
	 */
	protected LayoutInstance prepareLayout(boolean print)
	{
		ImporterLayoutInstance inst = new ImporterLayoutInstance();

		int col = 0;
		int line = 0;

		// With six columns, display layout adds no glue, while page layout passes 7 and so adds a
		// 40-pixel-wide glue label in column 6.
		super.setColumnNumber(6);
		// For printing, top and bottom insets shrink from 2 to 1 pixel, and every later add call
		// in this method uses them.
		if (print)
			super.setDefaultInsetsHeight(1, 1);
		super.setSpace(SPACE05);

		add(col, line++, 6, new BoldText("Datenimport:"));
		add(col, line++, 6, new MTextDisplay("Sie können Inhalte anderer Datenquellen in die Tabellen von Velrilix übertragen. Wählen Sie zu diesem Zweck die Quell-Datenbank, Ziel- und Quell-Tabelle und die Ersetzungsstrategie. Bei Auswahl der Zieltabelle wird die Quelltabelle (sofern möglich) automatisch ausgewählt.", 'P', print));
		add(col, line++, 6, new MTextDisplay("Als Quelle stehen nur Datenbanken zur Verfügung, die über eine entsprechende .properties-Datei eingerichtet wurden.", 'P', print));

		super.setSpace(SPACE15);
		// Target and source controls sit side by side, each spanning three columns, with target at
		// column 0 and source at column 3; line advances only after the right-hand one.
		add(col, line, 3, new BoldText("Ziel-Datenbank:"));
		add(col + 3, line++, 3, new BoldText("Quell-Datenbank:"));
		add(col, line, 3, inst.getSelectTargetDatabase());
		add(col + 3, line++, 3, inst.getSelectSourceDatabase());

		addSpace(SPACE10);
		add(col, line++, 6, new Separator(Color.darkGray));
		add(col, line, 3, new BoldText("Ziel-Tabelle:"));
		add(col + 3, line++, 3, new BoldText("Quell-Tabelle:"));
		add(col, line, 3, inst.getSelectTargetName());
		add(col + 3, line++, 3, inst.getSelectSourceName());

		addSpace(SPACE10);
		add(col, line++, 6, new Separator(Color.darkGray));
		add(col, line++, 6, new BoldText("Ersetzungsstrategie:"));
		add(col, line++, 6, inst.getSelectStrategy());

		addSpace(SPACE10);
		add(col, line++, 6, new Separator(Color.darkGray));
		add(col, line++, 6, new BoldText("Filter:"));
		add(col, line++, 6, inst.getFilterPanel());
		addSpace(SPACE05);
		add(col, line++, 6, new Separator(Color.darkGray));

		return inst;
	}
}
