/*
 * Owns the widgets and the default filter for the Addk print and export page: a scrollable
 * three-column patient table, the Anzeigen button, a composed filter with its view, and the
 * folder, separator and headline controls used for export. The instance listens to both its filter
 * and its button. A click disables the button and any filter change enables it again, so an
 * enabled button marks a list that no longer matches the filter. The two properties methods move
 * the export settings to and from the keys field_headline, field_separator and source.
 */
package velrilix.form.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.DateFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.database.filter.event.FilterListener;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MSelectFolder;
import velrilix.gui.MSelectSeparator;
import velrilix.gui.MValueSetTable;
import velrilix.view.filter.FilterView;

public class PrintAddkLayoutInstance
        extends ConcreteLayoutInstance
        implements FilterListener, ActionListener {

    private ComposedFilter myFilter;
    private FilterView myFilterView;
    private MSelectFolder mySelectFolder;
    private JCheckBox mySelectHeadline;
    private MSelectSeparator mySelectSeparator;
    private JButton myShowButton;
    private MValueSetTable myTable;
    private JComponent myTableView;

    public PrintAddkLayoutInstance() {

        mySelectHeadline = new JCheckBox();
        mySelectSeparator = new MSelectSeparator();
        mySelectFolder = new MSelectFolder("data/export/");

        myShowButton = MGuiStyleFactory.createCustomButton("Anzeigen");

        // Tabelle der Patienten erstellen
        myTable = new MValueSetTable(FIELD_NAMES, COLUMN_NAMES);
        // getTableView hands out this scroll pane for the layout, while getTable returns the bare
        // table so it can be filled.
        myTableView = new JScrollPane(myTable);

        // Standard-Filter erstellen

        myFilter = new ComposedFilter();
        SingleFieldFilter sff;

        // Of the three sub-filters, only the institute filter starts enabled; the admission number
        // and admission date filters are added disabled.
        sff = new InstituteFilter("patienten.instituts_nr");
        sff.setEnabled(true);
        sff.setDescription("Institutsnummer");
        myFilter.addFilter(sff);

        sff = new IntegerFilter("patienten.aufn_nr", 0);
        sff.setEnabled(false);
        sff.setDescription("Aufnahmenummer");
        myFilter.addFilter(sff);

        sff = new DateFilter("patienten.aufn_datum");
        sff.setEnabled(false);
        sff.setDescription("Aufnahmedatum");
        myFilter.addFilter(sff);

        // The view is built only after all sub-filters are added. Listeners are registered last,
        // once every field they touch exists.
        myFilterView = myFilter.createDefaultView();

        myFilter.addFilterListener(this);
        myShowButton.addActionListener(this);

        // Tab is only the default separator; setFileLayoutFromProperties replaces it.
        mySelectSeparator.setSeparator("\t");
    }

    public void actionPerformed(ActionEvent e) {

        myShowButton.setEnabled(false);
    }

    public void filterChanged(Filter cause) {

        myShowButton.setEnabled(true);
    }

    public Filter getFilter() {

        return myFilter;
    }

    public JComponent getFilterView() {

        return myFilterView.getComponent();
    }

    public JComponent getSelectFolder() {

        return mySelectFolder;
    }

    public JComponent getSelectHeadline() {

        return mySelectHeadline;
    }

    public JComponent getSelectSeparator() {

        return mySelectSeparator;
    }

    public String getSelectedFolder() {

        return mySelectFolder.getFolder();
    }

    public JButton getShowButton() {

        return myShowButton;
    }

    public MValueSetTable getTable() {

        return myTable;
    }

    public JComponent getTableView() {

        return myTableView;
    }

    /**
     * The headline checkbox is ticked only when the value is yes, in any letter case. For example,
     * YES checks it, while no or a missing key (where getProperty returns null) leaves it
     * unchecked.
     */
    public void setFileLayoutFromProperties(Properties prop) {

        mySelectHeadline.setSelected("yes".equalsIgnoreCase(prop.getProperty("field_headline")));
        mySelectSeparator.setSeparator(prop.getProperty("field_separator"));
        mySelectFolder.setFolder(prop.getProperty("source"));
    }

    public void setFileLayoutIntoProperties(Properties prop) {

        prop.setProperty("field_headline", mySelectHeadline.isSelected() ? "yes" : "no");
        prop.setProperty("field_separator", mySelectSeparator.getSeparator());

        // The folder is stored as an absolute path resolved against the working directory. The
        // default data/export/ becomes the working directory followed by data/export, because File
        // drops the trailing separator.
        File f = new File(mySelectFolder.getFolder());
        prop.setProperty("source", f.getAbsolutePath());
    }

    /**
     * Paired by index with FIELD_NAMES: the column titled Aufnahmenummer at index 0 shows the
     * field aufn_nr, and so on for the names.
     */
    private static final String[] COLUMN_NAMES = new String[] {
        "Aufnahmenummer", "Nachname", "Vorname"
    };

    private static final String[] FIELD_NAMES = new String[] {
        "aufn_nr", "nachname", "vorname"
    };
}
