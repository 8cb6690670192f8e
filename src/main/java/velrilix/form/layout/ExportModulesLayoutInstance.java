package velrilix.form.layout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.filter.Filter;
import velrilix.factory.FilterFactory;
import velrilix.gui.MComboBox;
import velrilix.gui.MSelectFolder;
import velrilix.gui.MSelectSeparator;
import velrilix.view.filter.FilterView;

/**
 * Instanz für das Layout zur Dateiauswahl beim Export der Modulbögen.
 */
public class ExportModulesLayoutInstance extends ConcreteLayoutInstance  implements ItemListener
{
	/**
	 * Index into POSSIBLE_EXTENSIONS and POSSIBLE_EXTENSION_VIEWS; it must stay below their shared
	 * length.
	 */
	private static final int DEFAULT_EXTENSION = 0;
	private static final String FILTER_NAME = "exportModules";
	/**
	 * The three arrays below are parallel: index i of each describes the same file type, so a
	 * change to one must be made to all three.
	 */
	private static final String[] POSSIBLE_EXTENSIONS = { ".txt", ".csv", ".xls" };
	/**
	 * Separator index applied when the matching extension is chosen; .txt and .csv share index 0,
	 * .xls uses index 2.
	 */
	private static final int[] POSSIBLE_EXTENSION_DEFAULT_SEPARATOR = { 0, 0, 2 };
	private static final String[] POSSIBLE_EXTENSION_VIEWS = {".TXT Textdatei", ".CSV Trennzeichendatei",
			".XLS Microsoft(tm) Excel" };
	private Filter myFilter;
	private FilterView myFilterView;
	private JComboBox mySelectExtension;
	private MSelectFolder mySelectFolder;
	private JCheckBox mySelectHeadline = new JCheckBox();
	private MSelectSeparator mySelectSeparator = new MSelectSeparator();

	/**
	 * Konstruiert eine neue Instanz.
	 * @param input Eingabedaten.
	 * @param source Quelldatenbank.
	 */
	public ExportModulesLayoutInstance(Vector input, Database source)
	{
		super(input);

		mySelectExtension = new MComboBox();
		mySelectFolder = new MSelectFolder("");
		myFilterView = null;
		myFilter = null;

		// Entries are added in array order, so the selected index maps straight back to
		// POSSIBLE_EXTENSIONS.
		for (int i = 0; i < POSSIBLE_EXTENSION_VIEWS.length; i++)
			mySelectExtension.addItem(POSSIBLE_EXTENSION_VIEWS[i]);

		mySelectExtension.setSelectedIndex(DEFAULT_EXTENSION);
		mySelectHeadline.setSelected(false);

		// Throws a NullPointerException if the source database is null; the filter is always built
		// on the fields of "patienten".
		Table tPatienten = source.getTable("patienten");

		myFilter = FilterFactory.createFilter(tPatienten.getFields(), FILTER_NAME);
		myFilterView = myFilter.createDefaultView();
		// The listener is registered after the default selection, so construction does not change
		// the separator.
		mySelectExtension.addItemListener(this);
	}

	/**
	 * Liefert die Dateiendung (".txt", ".csv" oder ".xls").
	 * @return Dateiendung.
	 */
	public String getExtension()
	{
		// Relies on an item being selected; index -1 would throw ArrayIndexOutOfBoundsException.
		return POSSIBLE_EXTENSIONS[mySelectExtension.getSelectedIndex()];
	}

	/**
	 * Liefert den Fakten-Filter.
	 * @return Fakten-Filter.
	 */
	public Filter getFilter()
	{
		return myFilter;
	}
	
	/**
	 * Liefert die Komponente zur Anzeige des Filters.
	 * @return Komponente des Filters.
	 */
	public JComponent getFilterView()
	{
		return myFilterView.getComponent();
	}

	/**
	 * Liefert das Verzeichnis, in dem die Daten gespeichert werden sollen.
	 * @return Verzeichnis.
	 */
	public String getFolder()
	{
		return mySelectFolder.getFolder();
	}
	
	/**
	 * True only when the box for the first line with field names is checked; it starts unchecked.
	 */
	public boolean getHeadline()
	{
		return mySelectHeadline.isSelected();
	}

	/**
	 * Liefert die Komponente zur Auswahl der Dateierweiterung.
	 * @return Komponente zur Auswahl der Dateianweiterung.
	 */
	public JComponent getSelectExtension()
	{
		return mySelectExtension;
	}
	
	/**
	 * Liefert die Komponente zur Auswahl des Exportverzeichnisses.
	 * @return Komponente zur Auswahl des Exportverzeichnisses.
	 */
	public JComponent getSelectFolder()
	{
		return mySelectFolder;
	}
	
	/**
	 * Liefert die Komponente für die Ankreuzbox Spaltennamen.
	 * @return Ankreuzbox Spaltennamen.
	 */
	public JComponent getSelectHeadline()
	{
		return mySelectHeadline;
	}
	
	/**
	 * Liefert die Auswahlbox für das Feldtrennzeichen.
	 * @return Auswahlbox für das Feldtrennzeichen.
	 */
	public JComponent getSelectSeparator()
	{
		return mySelectSeparator;
	}

	/**
	 * Liefert das gewählte Feldtrennzeichen.
	 * @return Das gewählte Feldtrennzeichen.
	 */
	public String getSeparator()
	{
		return mySelectSeparator.getSeparator();
	}
	
	/**
	 * Wird gerufen, wenn ein Eintrag im Auswahlfeld ausgewählt wurde.
	 * @param e Ein Item-Event
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// Reacts only to SELECTED, since the combo also sends DESELECTED for the previous item.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			// Eintrag aus Auswahlfeld ausgewählt
			if (e.getSource() == mySelectExtension)
			{
				// A new extension overwrites a separator chosen by hand, for example .xls sets
				// separator index 2.
				mySelectSeparator.setSelectedIndex(
					POSSIBLE_EXTENSION_DEFAULT_SEPARATOR[mySelectExtension.getSelectedIndex()]);
				mySelectSeparator.repaint();
			}
		}
	}
}
