package velrilix.form;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.RecordSource;
import velrilix.database.RecordSourceFactory;
import velrilix.database.filter.Filter;
import velrilix.database.importer.Importer;
import velrilix.database.importer.ImporterPatientsOnly;
import velrilix.factory.FilterFactory;
import velrilix.factory.IconFactory;
import velrilix.form.layout.ImportPatientsOnlyLayout;
import velrilix.form.layout.ImportPatientsOnlyLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.view.filter.FilterView;

/**
 * Formular: Importieren von Patienten aus einem anderen System.
 *
 */
public class ImportPatientsOnlyForm extends PluginForm
{
    /** Datenbank, aus der die Daten eingelesen werden sollen. Properties-
     * Datei muss angelegt sein.
     */
    private static final String DEFAULT_CONNECTION = "importPatientsOnly";
    /** Filter fuer den Import.
     */
    private static final String FILTER_NAME = "importPatients";
    // Buttons auf dem Formular
    private JButton myImportButton;
    // Importer, verknuepft mit dem ganzen Format
    private Importer myImporter;
    // Layout des Formulars
    private ImportPatientsOnlyLayoutInstance myLayoutInstance =
            (ImportPatientsOnlyLayoutInstance) super.getLayoutInstance();

    /**
     * Konstruktor
     */
    public ImportPatientsOnlyForm(Database target)
    {   
        // The source connection "importPatientsOnly" is opened once, when the form is constructed,
        // not at each import.
        super("Patienten (Import)",
              IconFactory.getIcon("import"),
              "Importieren von Patienten (nur Stammdaten)",
              new ImportPatientsOnlyLayout(), false);
        // Quelldatenbank erzeugen
        RecordSourceFactory factory = ConnectionPool
                .createRecordSourceFactory(ConnectionPool.getConnection(DEFAULT_CONNECTION));
        // Layout konfigurieren
        myLayoutInstance.setFileLayoutFromProperties(factory.getConfiguration());
        // Erzeugen von Quell-Tabelle und Filter, Filter holt sich Daten von der
        // Quelle, in Datenbankeigenschaften stehen
        // nur die Filterelemente
        RecordSource source = factory.getRecordSource("patienten");
        // The filter is built from the source table fields and the "importPatients" filter
        // definition, so it checks source records before import.
        Filter sourceFilter = FilterFactory.createFilter(source.getFields(), FILTER_NAME);
        // Importer konfigurieren
        myImporter = new ImporterPatientsOnly(target);
        myImporter.setImportSource(factory);
        myImporter.setTargetName("patienten");
        myImporter.setSourceName("patienten");
        myImporter.setFilter(sourceFilter);
        // Filter auf dem Formular angeben
        FilterView view = sourceFilter.createDefaultView();
        myLayoutInstance.getFilterPanel().removeAll();
        myLayoutInstance.getFilterPanel().add(view.getComponent());
        // Buttons
        super.setEditButton(false);
        super.setSaveButton(false);
        super.setCancelButton(false);
        super.setResetButton(false);
        super.addEditModeButton(myImportButton = MGuiStyleFactory.createCustomButton("Importieren", "import"));
        // Defaults
        super.setEditDefault(true);
        super.setEditMode(true);
     }

    /**
     * Ein Button wurde gedrückt.
     */
    protected void handleAction(ActionEvent e)
    {
        if(e.getSource() == myImportButton)
        {
            // 1. Modus untersuchen; wird alles geloescht oder ersetzt?
            // Dann nachfragen, ob wirklich importiert werden soll ...
            int strategy = myLayoutInstance.getStrategy();
            String warning = null;
            // Alles loeschen? Dann genau warnen
            if(strategy == 3)
                warning = "Achtung! Sie sind im Begriff, ALLE Datensätze vor dem Import zu löschen! " +
                          "Sind Sie absolut sicher, dass Sie das tun möchten?";
            // Ersetzen moeglich? Dann leidlich warnen ...
            if(strategy == 2)
                warning = "Achtung! Datensätze können verloren gehen, ohne dass Sie davon benachrichtigt werden. " +
                          "Sind Sie absolut sicher, das Sie das tun möchten?";
            // Nachricht erzeugen, Warnung ausgeben ...
            if(warning != null)
            {
                Message m = new Message("Datenverlust möglich", warning,
                                        1, "ImportPatientsOnly.handleAction(...)");
                MDialog dialog = new MDialog(m, MDialog.BUTTONS_YES_NO_CANCEL, MDialog.ICONS_YES_NO_CANCEL);
                dialog.setVisible(true);
                // Nicht direkt weitermachen? Dann raus
                if(dialog.getResult() != "Ja")
                    return;
            }
            // Jetzt: Importvorgang starten. Datei-Layout in die Konfiguration der Quelle uebernehmen
            myLayoutInstance.setFileLayoutIntoProperties(myImporter.getImportSource().getConfiguration());
            myImporter.setReplaceStrategy(myLayoutInstance.getStrategy());
            // Importer starten
            myImporter.run();
        }
    }

    /**
     * Formular initialisieren.
     */
    protected void init()
    {
    }

    // kein "load()" notwendig
    protected void load()
    {
     }
    
    // kein "save()" eigentlich vorhanden
    protected void save()
    {
     }
}
