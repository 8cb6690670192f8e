/*
 * Provides a plugin form that lists, prints and exports diabetes-check records selected by the
 * layout's filter. Records come from a DiabetesCheckJoin over the database, and
 * translateDiabetesCheck maps each joined row onto the field set read from a properties file at
 * construction. During that mapping it averages repeated measurements and turns Y/N into 1/0.
 * Button events arrive in handleAction, which fills the layout table, opens the paper dialog,
 * starts a PrintProcess or writes a CSV file. myPrintProcess is non-null while a print run is
 * pending, and an event from that process clears it and re-enables the print button.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.CSVFile;
import velrilix.database.CSVFilePool;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.DiabetesCheckJoin;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.TableBuffer;
import velrilix.factory.IconFactory;
import velrilix.form.layout.PrintDiabetesCheckLayout;
import velrilix.form.layout.PrintDiabetesCheckLayoutInstance;
import velrilix.form.printer.PrintProcess;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageDialog;

public class PrintDiabetesCheckForm extends PluginForm {
    /**
     * Read once in the constructor; its "fields" entry is the field-name list of the export table
     * that translateDiabetesCheck fills.
     */
    private static final String DiabetesCheck_CONFIG_PATH = "data/connect/structure/DiabetesCheckExport/DiabetesCheck.properties";

    /**
     * Name passed to ConnectionPool.getConnection in export to reach the CSV target.
     */
    private static final String DiabetesCheck_CONNECTION = "DiabetesCheckExport";

    /**
     * Names and order of the export columns; each translated record is created from this set, so
     * it has to be loaded before any translation runs.
     */
    private NameSet myDiabetesCheckFields;

    private DiabetesCheckJoin myDiabetesCheckSource;

    JButton myExportButton;

    /**
     * The form handed to each PrintProcess as the page layout to print.
     */
    private DiabetesCheckForm myForm;

    private PrintDiabetesCheckLayoutInstance myLayoutInstance;

    JButton myPageButton;

    JButton myPrintButton = MGuiStyleFactory.createPrintButton();

    /**
     * Non-null only between starting a print run and the event from that run; print does nothing
     * while it is set.
     */
    private PrintProcess myPrintProcess;

    private TableBuffer myPsBuffer;

    public PrintDiabetesCheckForm(Database myDatabase, TableBuffer bPsychoSkalen) {
        super("Diabetes-Check", IconFactory.getIcon("print"), "Drucken und Exportierten des Diabetes-Check",
                new PrintDiabetesCheckLayout(), false);

        myPageButton = MGuiStyleFactory.createCustomButton("Einstellen", "page");
	myExportButton = MGuiStyleFactory.createCustomButton("Exportieren", "import");
		
        myPrintProcess = null;

        // Attribute initialisieren:
        myLayoutInstance = (PrintDiabetesCheckLayoutInstance) super.getLayoutInstance();
        myPsBuffer = bPsychoSkalen;
        myForm = new DiabetesCheckForm();
        myDiabetesCheckSource = new DiabetesCheckJoin(myDatabase);

        // Feld-Namen von Zieltabelle aus DiabetesCheck.properties holen:
        try {
            // The path is relative, so it resolves against the working directory of the process.
            // On an IOException the trace is printed and construction goes on without a field set.
            FileInputStream fin = new FileInputStream(DiabetesCheck_CONFIG_PATH);
            Properties prop = new Properties();

            prop.load(fin);

            myDiabetesCheckFields = new NameSet(prop.getProperty("fields", ""));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // listen hinzufügen:
        myLayoutInstance.getShowButton().addActionListener(this);

        super.setEditButton(false);
        super.setSaveButton(false);
        super.setCancelButton(false);
        super.setResetButton(false);
        super.addEditModeButton(myPrintButton);
		super.addEditModeButton(myPageButton);

		super.addEditModeButton(myExportButton);
        super.setEditDefault(true);
        super.setEditMode(true);
    }

    /**
     * Runs synchronously on the caller's thread: opens the CSV connection, filters and translates
     * the records, and writes them to DiabetesCheck.csv in the folder chosen in the layout,
     * reporting each stage in a progress dialog.
     */
    private void export() {
	MessageDialog notify = new MessageDialog(null, "Export der DiabetesCheck-Datensätze", "Fortschritt:");

        notify.show();
        notify.print(new Message("Verbindung wird aufgebaut ...", 0, "PrintDiabetesCheckForm.export()"));

        // Verbindung fuer Zieltabelle aufbauen:
        CSVFilePool DiabetesCheckBase = ConnectionPool.createCSVFilePool(ConnectionPool.getConnection(DiabetesCheck_CONNECTION));
	DiabetesCheckBase.connect();

        // Zieltabelle holen:
        CSVFile DiabetesCheckTable = DiabetesCheckBase.getCSVFile("DiabetesCheck");

        // Datensaetze exportieren:
        notify.print(new Message("DiabetesCheck-Datensätze werden erstellt", 0, "PrintDiabetesCheckForm.export()"));
		
        // Uses the same filter and the same mapping as print.
        Vector DiabetesChecks = translateDiabetesCheck(myDiabetesCheckSource.getRecords(myLayoutInstance.getFilter()));

        notify.print(new Message(null, "Schreiben der DiabetesCheck-Datensätze", Integer.toString(DiabetesChecks.size()), 0,
                        "PrintDiabetesCheckForm.export()"));

        Properties prop = DiabetesCheckTable.getProperties();

	// Called before the separator and headline keys are read below, so anything it puts into prop
	// takes effect for this file.
	myLayoutInstance.setFileLayoutIntoProperties(prop);

        // Defaults are a comma separator and no headline; only when field_headline is exactly
        // "yes" are the table's field names passed as the header, otherwise null is passed.
        String separator = prop.getProperty("field_separator", ",");
        NameSet fields = "yes".equals(prop.getProperty("field_headline", "no")) ? DiabetesCheckTable.getFields() : null;

        // The folder string is joined to the file name with no separator added, so it has to end
        // with one already, e.g. "out/" gives "out/DiabetesCheck.csv".
        CSVFile.write(new StringBuffer().append(myLayoutInstance.getSelectedFolder()).append("DiabetesCheck.csv").toString(),
                        DiabetesChecks, separator, fields);

        notify.finished();
    }

    /**
     * Parses text as a decimal int and returns replace when that fails; Integer.parseInt also
     * throws NumberFormatException for null, so a missing value yields replace as well.
     */
    private int getInt(String text, int replace) {
        try {
            int result = Integer.parseInt(text);

            return result;
        } catch (NumberFormatException e) {
            return replace;
        }
    }

    /**
     * Averages the texts that parse as decimal ints other than replace, the value of an empty
     * reading, and returns replace when none of them does.
     */
    private int getAverage(String[] texts, int replace) {
        int sum = 0;
        int count = 0;

        // E.g. {"120", "", "140"} with replace 999: the empty text gives 999 and is skipped, sum
        // 260, count 2, result 130. Integer division truncates, so {"120", "125"} gives 122, and a
        // reading that is literally 999 is skipped like an empty one.
        for (int i = 0; i < texts.length; i++) {
            int value = getInt(texts[i], replace);
            if (value != replace) {
                sum += value;
                count++;
            }
        }

        return count > 0 ? sum / count : replace;
    }

    /**
     * Dispatches on the event source with independent checks; each source is a distinct object, so
     * one event matches at most one branch.
     */
    protected void handleAction(ActionEvent e) {
        if (e.getSource() == myLayoutInstance.getShowButton()) {
            Vector records = myDiabetesCheckSource.getRecords(myLayoutInstance.getFilter());

            // Shows the raw joined records, not the translated export rows.
            myLayoutInstance.getTable().setData(records);
        }

		if (e.getSource() == myPageButton) {
			Printer.paperDialog();
		}

        if (e.getSource() == myPrintButton) {
			print();
		}

        if (e.getSource() == myExportButton) {
			export();
        }

        // The PrintProcess was created with this form as its last argument; an event whose source
        // is that process ends the run and unlocks printing again.
        if (e.getSource() == myPrintProcess) {
            myPrintProcess = null;

            myPrintButton.setEnabled(true);
        }
    }

    protected void init() {
    }

    protected void load() {
    }

    /**
     * Starts a print run for the filtered and translated records unless one is pending; with no
     * matching records it shows a notice instead.
     */
    private final void print() {
        if (myPrintProcess == null) {
            Vector records = myDiabetesCheckSource.getRecords(myLayoutInstance.getFilter());
            Vector DiabetesCheckData = translateDiabetesCheck(records);

            if (DiabetesCheckData != null && DiabetesCheckData.size() > 0) {
                myPrintProcess = new PrintProcess(myForm, DiabetesCheckData, null, this);

                // Stays disabled until the print process reports back through handleAction.
                myPrintButton.setEnabled(false);
            } else {
                Message m = new Message("Es werden keine Seiten gedruckt", "Es gibt keinen Patienten, dessen Datensatz den "
                                + "aktuellen Filtereinstellungen genügen würde.", 0,
                                "PrintDiabetesCheckForm.print(...)");

                MDialog.showOkDialog(m);
            }
        }
    }

    protected void save() {
    }

    // Export:
    private Vector translateDiabetesCheck(Vector data) {
        // Builds one export row per input row, keeping the input order.
        Vector result = new Vector();

        for (Iterator records = data.iterator(); records.hasNext();) {
            StringSet record = (StringSet) records.next();
            // Created outside the try, so each row starts from the full configured field set.
            StringSet DiabetesCheck = myDiabetesCheckFields.createStringSet();

            // Any exception in the mapping, such as a birth date shorter than four characters, is
            // printed and that row is left out, so the result can be shorter than data.
            try {
				// Identifikation und Institution:
                DiabetesCheck.setValue("instituts_nr", record.getValue("instituts_nr"));
                DiabetesCheck.setValue("aufn_nr", record.getValue("aufn_nr"));
                DiabetesCheck.setValue("DiabetesCheck_institution", Configuration.getInstituteName());
				// Stammdaten:
                String geb = record.getValue("geb_datum");

                // Only the first four characters of the birth date are kept.
                DiabetesCheck.setValue("DiabetesCheck_geb", geb.substring(0, 4));
                
                // errechnen, seit wann Pat. diabet. ist:
                int ad1ja = getInt(record.getValue("ad1ja"), 9999);

                DiabetesCheck.setValue("DiabetesCheck_seit", ad1ja != 9999 ? Calendar.getInstance().get(Calendar.YEAR) - ad1ja : 9999);
                
                DiabetesCheck.setValue("DiabetesCheck_name", record.getValue("nachname"));
                DiabetesCheck.setValue("DiabetesCheck_vorname", record.getValue("vorname"));

                DiabetesCheck.setValue("DiabetesCheck_at", record.getValue("aufn_datum"));
                DiabetesCheck.setValue("DiabetesCheck_et", record.getValue("entl_datum"));

                DiabetesCheck.setValue("DiabetesCheck_seit", record.getValue("ad1ja"));
                DiabetesCheck.setValue("DiabetesCheck_dt", record.getValue("ad1dt"));

                // Fragebogen:
                DiabetesCheck.setValue("dc_fht", record.getValue("ad1fht"));
                DiabetesCheck.setValue("dc_fhi", record.getValue("ad1fhi"));
                DiabetesCheck.setValue("dc_fkh", record.getValue("ad1fkh"));
                DiabetesCheck.setValue("dc_fdl", record.getValue("ad1fdl"));
                DiabetesCheck.setValue("dc_fnp", record.getValue("ad1fnp"));
                DiabetesCheck.setValue("dc_fne", record.getValue("ad1fne"));
                DiabetesCheck.setValue("dc_fav", record.getValue("ad1fav"));
                DiabetesCheck.setValue("dc_fca", record.getValue("ad1fca"));
                DiabetesCheck.setValue("dc_frp", record.getValue("ad1frp"));
                DiabetesCheck.setValue("dc_fed", record.getValue("ad1fed"));
                DiabetesCheck.setValue("dc_fdf", record.getValue("ad1fdf"));
                DiabetesCheck.setValue("dc_fdy", record.getValue("ad1fdy"));
                DiabetesCheck.setValue("dc_fgr", record.getValue("ad1fgr"));
                DiabetesCheck.setValue("dc_fso", record.getValue("ad1fso"));

                DiabetesCheck.setValue("dc_bzw", record.getValue("pd1bzw"));
                DiabetesCheck.setValue("dc_hzw", record.getValue("pd1hzw"));

                DiabetesCheck.setValue("dc_ag", record.getValue("ab1ag"));
                DiabetesCheck.setValue("dc_eg", record.getValue("ab2eg"));

                // Befunde:
                // Physiognomie:
                DiabetesCheck.setValue("dc_hba", record.getValue("ad2hba"));
                DiabetesCheck.setValue("dc_hbe", record.getValue("ad2hbe"));

                // Messungen:
                int pd1bz = getAverage(new String[] { record.getValue("pd1bz1"), record.getValue("pd1bz2"),
                                record.getValue("pd1bz3") }, 999);

                DiabetesCheck.setValue("dc_bz", pd1bz);

                int pd1rs = getAverage(new String[] { record.getValue("pd1rs1"), record.getValue("pd1rs2"),
                                record.getValue("pd1rs3") }, 999);

                DiabetesCheck.setValue("dc_rs", pd1rs);
                
                int pd1rd = getAverage(new String[] { record.getValue("pd1rd1"), record.getValue("pd1rd2"),
                                record.getValue("pd1rd3") }, 999);

                DiabetesCheck.setValue("dc_rd", pd1rd);

				// Einstellung:
                DiabetesCheck.setValue("dc_eht", record.getValue("ad2eht"));
                DiabetesCheck.setValue("dc_ehi", record.getValue("ad2ehi"));
                DiabetesCheck.setValue("dc_ekh", record.getValue("ad2ekh"));
                DiabetesCheck.setValue("dc_edl", record.getValue("ad2edl"));
                DiabetesCheck.setValue("dc_enp", record.getValue("ad2enp"));
                DiabetesCheck.setValue("dc_ene", record.getValue("ad2ene"));
                DiabetesCheck.setValue("dc_erp", record.getValue("ad2erp"));
                DiabetesCheck.setValue("dc_enu", record.getValue("ad2enu"));
                DiabetesCheck.setValue("dc_eso", record.getValue("ad2eso"));

				// Blutchemie:
                DiabetesCheck.setValue("dc_alb", record.getValue("ad2alb"));
                DiabetesCheck.setValue("dc_brp", record.getValue("ad2brp"));
                DiabetesCheck.setValue("dc_bpk", record.getValue("ad2bpk"));
                DiabetesCheck.setValue("dc_bfv", record.getValue("ad2bfv"));
                DiabetesCheck.setValue("dc_bfs", record.getValue("ad2bfs"));
                DiabetesCheck.setValue("dc_bpr", record.getValue("ad2bpr"));
                DiabetesCheck.setValue("dc_bpl", record.getValue("ad2bpl"));
                DiabetesCheck.setValue("dc_bur", record.getValue("ad2bur"));
                DiabetesCheck.setValue("dc_bul", record.getValue("ad2bul"));
                DiabetesCheck.setValue("dc_adf", record.getValue("ad2adf"));

				// Screening:
                DiabetesCheck.setValue("dc_bbd", record.getValue("ad2bbd"));
                DiabetesCheck.setValue("dc_bap", record.getValue("ad2bap"));
                DiabetesCheck.setValue("dc_ban", record.getValue("ad2ban"));
                DiabetesCheck.setValue("dc_bed", record.getValue("ad2bed"));
                DiabetesCheck.setValue("dc_bgh", record.getValue("ad2bgh"));
                DiabetesCheck.setValue("dc_bsa", record.getValue("ad2bsa"));

				// Symptome:
                DiabetesCheck.setValue("dc_se", record.getValue("ad2se"));
                DiabetesCheck.setValue("dc_ss", record.getValue("ad2ss"));
                DiabetesCheck.setValue("dc_su", record.getValue("ad2su"));
                DiabetesCheck.setValue("dc_si", record.getValue("ad2si"));
                DiabetesCheck.setValue("dc_st", record.getValue("ad2st"));
                DiabetesCheck.setValue("dc_sf", record.getValue("ad2sf"));
                DiabetesCheck.setValue("dc_sd", record.getValue("ad2sd"));
                DiabetesCheck.setValue("dc_sx", record.getValue("ad2sx"));
                DiabetesCheck.setValue("dc_sb", record.getValue("ad2sb"));
                DiabetesCheck.setValue("dc_sk", record.getValue("ad2sk"));
                DiabetesCheck.setValue("dc_sw", record.getValue("ad2sw"));
                DiabetesCheck.setValue("dc_sh", record.getValue("ad2sh"));
                DiabetesCheck.setValue("dc_sn", record.getValue("ad2sn"));

                // Ja/Nein-Werte als 1/0 exportieren:
                for (int i = 0; i < DiabetesCheck.getValueNumber(); i++) {
                    String value = DiabetesCheck.getValue(i);

                    if ("N".equals(value)) {
                        DiabetesCheck.setValue(i, "0");
                    }

                    if ("Y".equals(value)) {
                        DiabetesCheck.setValue(i, "1");
                    }
                }

                result.add(DiabetesCheck);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
