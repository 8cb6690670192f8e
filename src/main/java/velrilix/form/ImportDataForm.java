/*
 * Lets an administrator copy records from a chosen source database into one fixed target database,
 * then runs the import. The target database is bound to an Importer in the constructor. The two
 * name combo boxes are filled from the target's copyable tables and from the source connection's
 * "sources" property. Choosing a target table rebuilds the filter panel and gives the Importer a
 * matching Filter. Pressing the import button warns for strategies 2 and 3, then hands the
 * Importer a source factory, the strategy and both table names, runs it and detaches the source
 * again.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.RecordSourceFactory;
import velrilix.database.Table;
import velrilix.database.filter.Filter;
import velrilix.database.importer.Importer;
import velrilix.factory.FilterFactory;
import velrilix.factory.IconFactory;
import velrilix.form.layout.ImportDataLayout;
import velrilix.form.layout.ImporterLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.view.filter.FilterView;

/**
 * Formular: Importieren einer anderen Datenbank
 * 
 */
public class ImportDataForm extends PluginForm {
    private JButton myImportButton;
    private Importer myImporter;
    /**
     * Field initializers run after the superclass constructor has returned, so the layout instance
     * already exists when this cast runs.
     */
    private ImporterLayoutInstance myLayoutInstance = (ImporterLayoutInstance) super.getLayoutInstance();

    /**
     * Konstruktor
     */
    public ImportDataForm(Database target) {
        super("Tabellen (Import)", IconFactory.getIcon("import"), "Importieren von Tabellen", new ImportDataLayout());
        // Importer erzeugen
        myImporter = new Importer(target);
        // Anzeigezieldatenbank
        myLayoutInstance.getSelectTargetDatabase().setSelectedConnection(target);
        // The target is fixed by the Importer built above, so the box only shows it and cannot be
        // changed.
        myLayoutInstance.getSelectTargetDatabase().setEnabled(false);
        myLayoutInstance.getSelectSourceDatabase().requestFocus();
        // Buttons
        super.setEditButton(false);
        super.setSaveButton(false);
        super.setCancelButton(false);
        super.setResetButton(false);
        // The button is kept in a field because handleAction recognizes it by identity.
        super.addEditModeButton(myImportButton = MGuiStyleFactory.createCustomButton("Importieren", "import"));
        // Defaults
        super.setEditDefault(true);
        super.setEditMode(true);
        // Listener
        myLayoutInstance.getSelectSourceDatabase().addActionListener(this);
        // No listener goes on the source-name box, so synchronizeNames can set its selection
        // without causing a further update.
        myLayoutInstance.getSelectTargetDatabase().addActionListener(this);
        myLayoutInstance.getSelectTargetName().addActionListener(this);
        // Combo-Boxen initialisieren
        updateTargetTableSelection();
        // This runs after the target list is filled because it ends in synchronizeNames, which
        // copies the selected target name into the source box.
        updateSourceTableSelection();
    }

    /**
     * Ein Button wurde gedrückt.
     */
    protected void handleAction(ActionEvent e) {
        // Angezeigte Zieldatenbank wurde geaendert
        if (e.getSource() == myLayoutInstance.getSelectTargetDatabase()) {
            updateTargetTableSelection();
        }
        // Zieltabellenname wurde geaendert
        if (e.getSource() == myLayoutInstance.getSelectTargetName()) {
            updateTargetNameDependencies();
        }
        // Quelldatenbank wurde geaendert
        if (e.getSource() == myLayoutInstance.getSelectSourceDatabase()) {
            updateSourceTableSelection();
        }
        // Importieren-Button wurde geklickt
        if (e.getSource() == myImportButton) {
            // 1. Alles loeschen? Dann warnen
            int strategy = myLayoutInstance.getStrategy();
            // Strategy 3 gets the warning about deleting every record and strategy 2 the one about
            // silent overwrites; any other value imports without asking.
            Message warning = null;
            // Alles loeschen? Dann genau warnen ...
            if (strategy == 3) {
                warning = new Message("Datenverlust möglich",
                        "Sie sind im Begriff, ALLE Datensätze vor dem Import zu löschen! Sind Sie absolut sicher, dass Sie das tun möchten?", 1, "ImportDateForm.handleAction(...)");
            }
            // Ersetzen moeglich? Dann leidlich warnen ...
            if (strategy == 2) {
                warning = new Message("Datenverlust möglich",
                        "Datensätze können überschrieben werden, ohne dass Sie davon benachrichtigt werden. Sind Sie absolut sicher, das Sie das tun möchten?", 1, "ImportDateForm.handleAction(...)");
            }
            // Nachricht erzeugen, Warnung ausgeben ...
            if (warning != null) {
                // Any result other than "Ja" (No, Cancel or closing) ends the action before a
                // source connection is created.
                MDialog dialog = new MDialog(warning, MDialog.BUTTONS_YES_NO_CANCEL, MDialog.ICONS_YES_NO_CANCEL);
                dialog.setVisible(true);
                // Nicht direkt weitermachen? Dann raus
                if (dialog.getResult() != "Ja")
                    return;
            }
            // Quelldatenbank erzeugen lassen
            RecordSourceFactory sourceDb = ConnectionPool
                    .createRecordSourceFactory(myLayoutInstance.getSelectSourceDatabase()
                            .getSelectedConnectionProperties());
            // Importer konfigurieren
            myImporter.setImportSource(sourceDb);
            // The strategy is read again here, so the Importer gets whatever the layout reports at
            // run time. After run returns, the import source is set back to null, so each click
            // builds a new source factory from the current connection selection.
            myImporter.setReplaceStrategy(myLayoutInstance.getStrategy());
            myImporter.setSourceName(myLayoutInstance.getSourceName());
            myImporter.setTargetName(myLayoutInstance.getTargetName());
            // Importer starten
            myImporter.run();
            // Quelldatenbank wieder freigeben
            myImporter.setImportSource(null);
        }
    }

    /**
     * Formular initialisieren.
     */
    protected void init() {
        myImportButton.requestDefaultFocus();
        myImportButton.requestFocus();
    }

    // ungewöhnlich!
    public boolean isOnlyForAdmin() {
        return true;
    }

    // kein "load()" notwendig
    protected void load() {
    }

    // kein "save()" eigentlich vorhanden
    protected void save() {
    }

    /**
     * Die Quelltabellenauswahl uebernimmt die Auswahl der Zieltabelle.
     */
    private void synchronizeNames() {
        // Copies the target selection into the source box, so by default the source table has the
        // same name as the target table.
        JComboBox sourceSelection = myLayoutInstance.getSelectSourceName();
        JComboBox targetSelection = myLayoutInstance.getSelectTargetName();
        // Nur portieren. Listener wird nicht aktiviert ...
        sourceSelection.setSelectedItem(targetSelection.getSelectedItem());
        sourceSelection.repaint();
    }

    /**
     * Liste der Auswahlmoeglichkeiten in der Quelldatenbank anzeigen.
     */
    private void updateSourceTableSelection() {
        // The list of source table names comes from the "sources" property of the selected
        // connection, not from asking the database itself.
        Properties prop = myLayoutInstance.getSelectSourceDatabase().getSelectedConnectionProperties();
        // Quelltabellennamen betrachten
        NameSet sourceNames = new NameSet(prop.getProperty("sources"));
        // Comboboxenwerte neu setzen
        JComboBox selection = myLayoutInstance.getSelectSourceName();
        selection.removeAllItems();
        for (int i = 0; i < sourceNames.getNameNumber(); i++)
            selection.addItem(sourceNames.getName(i));
        // Tabellen selektieren
        synchronizeNames();
    }

    /**
     * Die Auswahl eines Zieltabellennamens hat Views auf dem Formular zur Folge!
     */
    private void updateTargetNameDependencies() {
        // Filter-Panel umbauen..
        myLayoutInstance.getFilterPanel().removeAll();
        // An empty target list leaves no selection, and that case, like an invalid table, goes to
        // the else branch and clears the Importer's filter.
        Table targetTable = myImporter.getImportTarget().getTable((String) myLayoutInstance.getSelectTargetName().getSelectedItem());
        // Filter erzeugen, im Importer und Formular setzen
        if (targetTable != null && targetTable.isValid()) {
            // The filter is built from the target table's fields and properties, set on the
            // Importer, and its default view replaces whatever the panel held before.
            Filter theFilter = FilterFactory.createFilter(targetTable.getFields(), targetTable.getProperties());
            myImporter.setFilter(theFilter);
            FilterView theView = theFilter.createDefaultView();
            myLayoutInstance.getFilterPanel().add(theView.getComponent());
        } else {
            // Keine gueltige Zieltabelle
            myImporter.setFilter(null);
        }
        // Neuzeichnung
        myLayoutInstance.getFilterPanel().revalidate();
        // Quell/Zielnamen synchronisieren
        synchronizeNames();
    }

    /**
     * Liste der Auswahlmoeglichkeiten auf der Zieldatenbank anzeigen.
     */
    private void updateTargetTableSelection() {
        // JComboBox selektieren, die Zieldatenbank einlesen
        JComboBox selection = myLayoutInstance.getSelectTargetName();
        // The list shows only tables whose isCopyAllowed is true, so tables not cleared for
        // copying can never be chosen as an import target.
        Database targetDb = myImporter.getImportTarget();
        selection.removeAllItems();
        // Because a listener is registered on this box, selection changes caused by clearing and
        // refilling it can reach handleAction and so updateTargetNameDependencies.
        selection.setEnabled(targetDb != null);
        // Kein Ziel (wie kommt das denn??)
        if (targetDb != null) {
            NameSet tables = targetDb.getTableNames();
            for (int i = 0; i < tables.getNameNumber(); i++) {
                Table tab = targetDb.getTable(tables.getName(i));
                // Zieltabelle kopierfaehig?
                if (tab.isCopyAllowed())
                    selection.addItem(tab.getName());
            }
        }
        selection.repaint();
    }
}
