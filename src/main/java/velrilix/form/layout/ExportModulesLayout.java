/*
 * Builds the two-column form for exporting module data: prepareLayout creates an
 * ExportModulesLayoutInstance, places its folder, extension, separator, headline and filter
 * components in rows under bold headings, and returns the instance so callers can read the chosen
 * settings.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import velrilix.database.Database;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

/**
 * Layoutklasse für die Dateiauswahl beim Export der Modulbögen.
 */
public class ExportModulesLayout extends GridBagSectionLayout
{
	private Database mySourceDatabase = null;

	/**
	 * Konstruiert ein neues Layout.
	 * @param source Quelldaten.
	 */
	public ExportModulesLayout(Database source)
	{
		mySourceDatabase = source;
	}

	/**
	 * Bereitet das eigentliche Layout vor.
	 * @param print Druckvorbereitung (sonst Anzeige).
	 * @return Instanz des Layouts.
	 */
	protected LayoutInstance prepareLayout(boolean print)
	{
		// The instance reads the patient table from the source database in its constructor, so the
		// database passed to this layout must not be null.
		ExportModulesLayoutInstance inst = new ExportModulesLayoutInstance(null, mySourceDatabase);

		int col = 0;
		int line = 0;

		super.setColumnNumber(2);
		// Spacing set with setSpace is added only to the top inset of the next placed component,
		// here 8 pixels above the heading.
		super.setSpace(SPACE05);

		add(col, line++, 2, new BoldText("Export der Modulbögen in .CSV Dateien:"));
		add(col, line++, 2, new MTextDisplay("Hier können Sie Velrilix veranlassen, die eingegebenen Moduldaten in .CSV-Dateien zu exportieren. In dem für den Export angegebenen Verzeichnis wird dabei für jeden Modulbogen eine Datei mit dem Modul-Kürzel als Dateinamen erzeugt, also z.B. 'pb1' für das Modul \"Basisblatt Patient Aufnahme\". Zusätzlich werden die Labor-Umrechnungswerte in die Datei 'labor' exportiert.", 'P', print));

		super.setSpace(SPACE15);
		add(col, line++, 2, new BoldText("Zielordner:"));
		add(col, line++, 2, inst.getSelectFolder());
		addSpace(SPACE10);
		add(col, line++, 2, new Separator(Color.darkGray));

		add(col, line++, 2, new BoldText("Dateistruktur:"));
		// Label and control share one row. The label has x-weight 0 and the control x-weight 1
		// without fill, so the control keeps its preferred size at the left of the wider column.
		add(col, line, 0.0, new JLabel("Dateinamenserweiterung ", SwingConstants.RIGHT));
		add(col + 1, line++, inst.getSelectExtension(), GridBagConstraints.WEST);
		add(col, line, 0.0, new JLabel("Trennzeichen ", SwingConstants.RIGHT));
		add(col + 1, line++, inst.getSelectSeparator(), GridBagConstraints.WEST);
		add(col, line, 0.0, new JLabel(" Erste Zeile enthält Feldnamen ", SwingConstants.RIGHT));
		add(col + 1, line++, inst.getSelectHeadline(), GridBagConstraints.WEST);
		addSpace(SPACE10);
		add(col, line++, 2, new Separator(Color.darkGray));

		add(col, line++, 2, new BoldText("Filter:"));
		add(col, line++, 2, inst.getFilterView());
		addSpace(SPACE05);
		add(col, line++, 2, new Separator(Color.darkGray));

		return inst;
	}
}
