/*
 * Moves the data of an older database, reached through the "importOldVersion" connection, into the
 * target database in three stages. Output goes to the form's message panel. The first stage checks
 * that the single row of the source table "institut" has the configured institute number and
 * writes it to the target. The second stage copies every source table whose "import_allow_copy"
 * property is "yes". The last stage rebuilds "patienten" records, turning the flags in
 * "übersicht_dokumentationsbögen" into problem-area state strings and domain codes. writeData
 * replaces "instituts_nr" in every record it writes with the configured number.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.importer.Importer;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.ImportOldVersionLayout;
import velrilix.form.layout.ImportOldVersionLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.message.Message;
import velrilix.message.MessageOutput;

/**
 * Importieren der Datenbank aus Velrilix V1.5
 * 
 */
public class ImportOldVersionForm extends PluginForm {
    /**
     * A source table is copied one to one only if this table property equals "yes", ignoring case.
     * A missing property counts as "no".
     */
    private static final String ALLOW_COPY_PROPERTY = "import_allow_copy";
    private JButton myImportButton = MGuiStyleFactory.createCustomButton("Importieren");
    private ImportOldVersionLayoutInstance myLayoutInstance;
    // Datenbanken
    private Database myTargetDatabase = null;
    // Fuer Nachrichten
    private MessageOutput out;

    /**
     * Konstruktor
     */
    public ImportOldVersionForm(Database target) {
        super("Import (Datenübernahme)", IconFactory.getIcon("import"), "Datenübernahme von Velrilix V1.5 und V1.6", new ImportOldVersionLayout(), false);
        // Dieser Cast muss gehen ...
        myLayoutInstance = ((ImportOldVersionLayoutInstance) super.getLayoutInstance());
        // Fuer Nachrichten
        out = myLayoutInstance.getMessageOutput();
        // Zuweisungen
        myTargetDatabase = target;
        // Buttons
        super.setEditButton(false);
        super.setSaveButton(false);
        super.setCancelButton(false);
        super.setResetButton(false);
        // Import is the only action button; the standard edit, save, cancel and reset buttons are
        // hidden above.
        super.addEditModeButton(myImportButton);
        // Defaults
        super.setEditDefault(true);
        super.setEditMode(true);
    }

    /**
     * Ein Button wurde gedrückt.
     */
    protected void handleAction(ActionEvent e) {
        // Only the import button triggers runImport, and each click clears the earlier output
        // first.
        if (e.getSource() == myImportButton)
            runImport();
    }

    /**
     * Formular initialisieren.
     */
    protected void init() {
    }

    // kein "load()" notwendig
    protected void load() {
    }

    /**
     * Alle notwendigen Tabellen werden importiert.
     */
    private void runImport() {
        // Alte Ausgabe verwerfen
        myLayoutInstance.clearMessageOutput();
        // Verbindungen erzeugen/herstellen
        Database mySourceDatabase = ConnectionPool.createSQLTablePool(ConnectionPool.getConnection("importOldVersion"));
        out.print(new Message("Verbindung mit der Datenbank herstellen (Verbindungsdatei [importOldVersion.properties])",
                0, "ImportOldVersion.runImport()"));
        // If the connection fails, the import stops before anything is read or written.
        mySourceDatabase.connect();
        if (!mySourceDatabase.isValid()) {
            out.print(new Message("Es konnte keine Verbindung mit \"importOldVersion\" hergestellt werden",
                    2, "ImportOldVersion.runImport()"));
            return;
        }
        // Alle Checks waren O.k.
        String replaceInstituteNumber = Integer.toString(Configuration.getInstituteNumber());
        // Exceptions: Institutsnummer kann kollidieren
        try {
            // 1. Institut-Tabelle (nur eine Zeile!) importieren (Verbindungsdatei muss angepasst sein)
            out.print(new Message("Lade Quelltabelle <institut>", 0, "ImportOldVersion.runImport()"));
            // Only the "institut" stage is inside the try block. Any exception there prints the
            // exception's class name and stops the whole import.
            Table sourceInstitut = mySourceDatabase.getTable("institut");
            Vector result = sourceInstitut.getCompleteRecords();
            // Exactly one institute row is required: zero rows or two or more stop the import
            // before anything is written.
            if (result == null || result.size() == 0) {
                out.print(new Message("Quelltabelle <institut> hat keine Einträge", 2, "ImportOldVersion.runImport()"));
                return;
            }
            if (result.size() > 1) {
                out.print(new Message("Quelltabelle <institut> hat mehrere Einträge", 2, "ImportOldVersion.runImport()"));
                return;
            }
            // Dürfen wir die Daten ueberschreiben? (Nummer der Quelle, vor dem Umformatieren)
            String newInstituteNumber = ((ValueSet) result.firstElement()).getValue("instituts_nr");
            // Daten umformatieren
            Table targetInstitut = myTargetDatabase.getTable("institut");
            // Reorders the source record's values into the target table's field order. The
            // institute number was read by field name just before this.
            result = Importer.transformFieldOrdering(result, sourceInstitut.getFields(), targetInstitut.getFields());
            ValueSet record = (ValueSet) result.firstElement();
            // The numbers are compared as strings. A configured 17 becomes "17", so a source value
            // "17" passes, but "017" stops the import before any table is written.
            if (!replaceInstituteNumber.equals(newInstituteNumber)) {
                out.print(new Message("Unterschiedliche Institutsnummern (" + replaceInstituteNumber + " und " + newInstituteNumber + ")", 2, "ImportOldVersion.runImport()"));
                return;
            }
            // Datensatz speichern ...
            if (targetInstitut.setSecureRecord(record).getType() != 0) {
                // Jetzt aber!
                out.print(new Message("Alte Institutsdaten werden überschrieben", 1, "ImportOldVersion.runImport()"));
                // Overwriting is tried only when the plain setSecureRecord write reports a nonzero
                // type, for example when the row already exists. Its own failure message then
                // stops the import.
                WriteError error = targetInstitut.overwriteRecord(record);
                if (error.getType() != 0) {
                    out.print(new Message("Fehler beim Schreiben der neuen Institutsdaten", 2,
                            "ImportOldVersion.runImport()"));
                    out.print(new Message(error.getMessage(), 2, "ImportOldVersion.runImport()"));
                    return;
                }
            }
        } catch (Exception e) {
            out.print(new Message("Ausnahmefehler (" + e.getClass().getName() + ")", 0, "ImportOldVersion.runImport()"));
            // After an exception the stack trace also goes to standard error, and no table of the
            // later stages is touched.
            e.printStackTrace();
            return;
        }
        // Tabelle gelesen
        out.print(new Message("Tabellen <institut> wurde importiert", 0, "ImportOldVersion.runImport()"));
        //
        // Standardimport
        //
        NameSet tables = mySourceDatabase.getTableNames();
        // Errors returned by writeData in this loop are not reported, so a table that fails
        // part-way does not stop the loop.
        for (int i = 0; i < tables.getNameNumber(); i++) {
            String tableName = tables.getName(i);
            Table sourceTable = mySourceDatabase.getTable(tableName);
            // Soll diese Tabelle kopiert werden?
            if ("yes".equalsIgnoreCase(sourceTable.getProperties().getProperty(ALLOW_COPY_PROPERTY, "no"))) {
                // "patienten" and "übersicht_dokumentationsbögen" are copied by this loop only if
                // they have the copy property. The special patient stage below writes "patienten"
                // again either way.
                out.print(new Message("Lade Quelltabelle <" + tableName + "> (wird 1:1 kopiert)", 0, "ImportOldVersion.runImport()"));
                // Daten aus Quelle einlesen
                Vector data = sourceTable.getCompleteRecords();
                // Umformatieren (und schreiben)
                Table targetTable = myTargetDatabase.getTable(tableName);
                // A null result from the transform counts as zero records, and then writeData is
                // not called for that table.
                data = Importer.transformFieldOrdering(data, sourceTable.getFields(), targetTable.getFields());
                // Anzahl der Datensaetze
                int records = data != null ? data.size() : 0;
                // Etwas zum Schreiben ...
                if (records > 0)
                    writeData(data, targetTable, replaceInstituteNumber);
            }
        }
        //
        // Sonderimport von "patienten"
        //
        out.print(new Message(null, "Importieren der Tabelle <patienten> (Modulstatus konvertieren)", 0, "ImportOldVersion.runImport()"));
        // Tabellen auf der Ziel- und Quelldatenbank
        Table sourcePatienten = mySourceDatabase.getTable("patienten");
        Table targetPatienten = myTargetDatabase.getTable("patienten");
        // The status table is read by name from the source only. Its flags are merged into the
        // patient records instead of being written as a table.
        Table sourceState = mySourceDatabase.getTable("übersicht_dokumentationsbögen");
        // Auswahl der Quelldaten
        Vector patientData = sourcePatienten.getCompleteRecords();
        Vector stateData = sourceState.getCompleteRecords();
        // Without patient rows this stage only prints a notice, and the status data read above is
        // ignored.
        if (patientData != null && patientData.size() > 0) {
            // Fehler, aufgetreten beim Schreiben von Datensaetzen
            Vector errors = null;
            Iterator records;
            // Daten umformatieren
            patientData = Importer.transformFieldOrdering(patientData, sourcePatienten.getFields(), targetPatienten.getFields());
            // Hashtable mit den Patienten (nach Aufn_nr indiziiert)
            Hashtable pHash = new Hashtable(patientData.size() * 2);
            // The index is taken from the target fields because patientData has already been
            // reordered into target order.
            int aufnIndex = targetPatienten.getFields().getIndex("aufn_nr");
            records = patientData.iterator();
            while (records.hasNext()) {
                ValueSet patient = (ValueSet) records.next();
                // Patients are keyed by aufn_nr. If two records share a number, the later one
                // replaces the earlier in the hash and gets all the status data, though both are
                // still written.
                pHash.put(patient.getValue(aufnIndex), patient);
            }
            // Status einlesen
            if (stateData != null && stateData.size() > 0) {
                records = stateData.iterator();
                // The same variable now holds the aufn_nr position in the status table's own field
                // order, which the lookups and messages below use.
                aufnIndex = sourceState.getFields().getIndex("aufn_nr");
                // Alle Wertegruppen durcharbeiten ...
                while (records.hasNext()) {
                    ValueSet state = (ValueSet) records.next();
                    ValueSet patient = (ValueSet) pHash.get(state.getValue(aufnIndex));
                    if (patient != null) {
                        // Patient gefunden
                        Iterator domains = ProblemDomainList.getProblemDomains().iterator();
                        // Alle Domains
                        while (domains.hasNext()) {
                            ProblemDomain domain = (ProblemDomain) domains.next();
                            // Reset for each domain. Once one area of the domain is marked
                            // existing, every later area of that domain is marked too.
                            boolean domainExists = false;
                            // Alle Problembereiche
                            Iterator areas = domain.getProblemAreas().iterator();
                            while (areas.hasNext()) {
                                ProblemArea area = (ProblemArea) areas.next();
                                String areaField = area.getFieldName();
                                ProblemAreaState areaState = new ProblemAreaState();
                                // Each flag is true only for the exact string "1" in the field
                                // named after the area with suffix _E, _P or _R. Null or any other
                                // value counts as false.
                                areaState.setEntered("1".equals(state.getValue(areaField + "_E")));
                                areaState.setPrinted("1".equals(state.getValue(areaField + "_P")));
                                // Wenn R 1 ist, dann soll es gleich erledigt werden
                                boolean requested = "1".equals(state.getValue(areaField + "_R"));
                                areaState.setRequested(requested);
                                // A requested area also gets the user number from the current
                                // configuration, so the request is recorded as done by that user.
                                if (requested)
                                    areaState.setUserNumber(Configuration.getUserNumber());
                                // Vorhanden, wenn eins der drei Flags gesetzt ist oder die Domain schon existiert ...
                                if (areaState.isEntered() || areaState.isPrinted() || areaState.isRequested() || domainExists) {
                                    // Example: areas A, B and C where only B has _E = 1. A stays
                                    // non-existing, B becomes existing, and C is marked existing
                                    // only through domainExists.
                                    areaState.setExisting(true);
                                    domainExists = true;
                                }
                                // Status speichern
                                patient.setValue(areaField, areaState.parseToString());
                            }
                            // Problembereich nachtragen
                            if (domainExists) {
                                String codes = patient.getValue("problembereiche");
                                // Domain codes are appended without a separator. Existing codes
                                // "A" plus domain code "B" give "AB", and a null field becomes
                                // just the code.
                                patient.setValue("problembereiche", codes != null ? codes + domain.getCode() : domain.getCode());
                            }
                        }
                        out.print(new Message("Patient[" + state.getValue(aufnIndex) + "] hat Problembereiche:"
                                + patient.getValue("problembereiche"), 0, "ImportOldVersion.runImport()"));
                    } else
                        out.print(new Message("Überzähliger Status für Patient[" + state.getValue(aufnIndex) + "]", 1, "ImportOldVersion.runImport()"));
                }
            }
            // Patienten auf jeden Fall schreiben (allerdings haben sie die Problembereichsdaten...)
            errors = writeData(patientData, targetPatienten, replaceInstituteNumber);
            // Fehler beim Schreiben
            if (!errors.isEmpty()) {
                // Only write errors of the patient stage are listed here. Each error entry is
                // printed in its own message.
                out.print(new Message("Folgende Datensätze konnten nicht geschrieben werden:", 1, "ImportOldVersion.runImport()"));
                records = errors.iterator();
                while (records.hasNext())
                    out.print(new Message("[" + records.next() + "]", 1, "ImportOldVersion.runImport()"));
                return;
            }
        } else
            out.print(new Message("In der Quelldatenbank sind keine Patienten vorhanden", 1, "ImportOldVersion.runImport()"));
    }

    // kein "save()" eigentlich vorhanden
    protected void save() {
    }

    /**
     * Changes the given records in place, setting "instituts_nr" in each to the configured number,
     * then writes them as new data. It returns the error list that runImport checks for the
     * patients.
     */
    private Vector writeData(Vector data, Table targetTable, String instituteNumber) {
        // Institutsnummer umsetzen (auf die im System gültige)
        Iterator records = data.iterator();
        while (records.hasNext()) {
            ValueSet record = (ValueSet) records.next();
            record.setValue("instituts_nr", instituteNumber);
        }
        // Schreiben
        return Importer.writeNewData(data, targetTable, 1, null);
    }
}
