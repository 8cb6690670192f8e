/*
 * Builds the settings page for exporting module data to CSV files. prepareLayout creates an
 * ExportModulesLayoutInstance from the source database, then places that instance's own controls
 * into a two-column grid: target folder, file extension, separator, header-line option and filter
 * view. It returns the same instance, so the controls shown and the object returned are one and
 * the same.
 */
package velrilix.form.layout;

import java.awt.Color;

import javax.swing.JLabel;

import velrilix.database.Database;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class ExportDiabetesLayout extends GridBagSectionLayout
{
	/**
	 * This database is passed to the export instance each time prepareLayout runs.
	 */
	private Database mySourceDatabase=null;

	public ExportDiabetesLayout(Database source)
	{
		mySourceDatabase=source;
	}

	protected LayoutInstance prepareLayout(boolean forPrint)
	{
		// The instance is created before any layout work because every control placed below comes
		// from its getters.
		ExportModulesLayoutInstance inst=new ExportModulesLayoutInstance(null, mySourceDatabase);

		// Layout:
		int col=0; // aktuelle Spalte
		int line=0; // aktuelle Zeile

		super.setColumnNumber(2); // zwei Spalten
		// Spacing of 8 applies to the intro rows, and it is raised to 24 for the rows that follow.
		super.setSpace(8); // Luft lassen

		// Einleitungstext:
		add(col, line++, 2, new BoldText("Export der Modulbögen in .CSV Dateien:"));
		add(col, line++, 2, new MTextDisplay("Hier können Sie Velrilix veranlassen, die eingegebenen Moduldaten in .CSV-Dateien "+
			"zu exportieren. In dem für den Export angegebenen Verzeichnis wird dabei für jeden Modulbogen eine Datei mit dem Modul-Kürzel als "+
			"Dateinamen erzeugt, also z.B. 'pb1' für das Modul \"Basisblatt Patient Aufnahme\". "+
			"Zusätzlich werden die Labor-Umrechnungswerte in die Datei 'labor' exportiert.", 'P', forPrint));
		super.setSpace(24);

		// Exportziel:
		add(col, line++, 2, new BoldText("Zielordner:"));
		add(col, line++, 2, inst.getSelectFolder());
		addSpace(16);

		// Export-Optionen:
		add(col, line++, 2, new Separator(Color.darkGray));
		add(col, line++, 2, new BoldText("Dateistruktur:"));
		// Each option row puts a right-aligned label in column 0 and its control in column 1 on
		// the same row, and line advances only after the control is placed.
		add(col, line, 0d, new JLabel("Dateinamenserweiterung ", JLabel.RIGHT));
		add(col+1, line++, inst.getSelectExtension(), 17);
		add(col, line, 0d, new JLabel("Trennzeichen ", JLabel.RIGHT));
		add(col+1, line++, inst.getSelectSeparator(), 17);
		add(col, line, 0d, new JLabel(" Erste Zeile enthält Feldnamen ", JLabel.RIGHT));
		add(col+1, line++, inst.getSelectHeadline(), 17);
		addSpace(16);

		// Welche Felder exportieren:
		add(col, line++, 2, new Separator(Color.darkGray));
		add(col, line++, 2, new BoldText("Filter:"));
		add(col, line++, 2, inst.getFilterView());

		addSpace(8);
		add(col, line++, 2, new Separator(Color.darkGray));

		// Ergebnisobjekt zurückgeben:
		return inst;
	}
}
