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
import velrilix.database.AddkJoin;
import velrilix.database.CSVFile;
import velrilix.database.CSVFilePool;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.TableBuffer;
import velrilix.factory.IconFactory;
import velrilix.form.input.InputScaleValue;
import velrilix.form.layout.PrintAddkLayout;
import velrilix.form.layout.PrintAddkLayoutInstance;
import velrilix.form.printer.PrintProcess;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageDialog;

/*
 * Form to show addk forms for printing.
 *
 */

public class PrintAddkForm extends PluginForm {

	// where to find the configuration file with the fields to save
	private final static String ADDK_CONFIG_PATH = "data/connect/structure/addkExport/addk.properties";
	// the name of the connection containing the addk tables
	private final static String ADDK_CONNECTION = "addkExport";

	private NameSet myAddkFields;
	private AddkJoin myAddkSource;

	JButton myExportButton;

	// the form used for printing
	private AddkForm myForm;

	private PrintAddkLayoutInstance myLayoutInstance;



	// the buffer containing the psychoscale data
	private TableBuffer myPsBuffer;

	// stuff for printing
	JButton myPageButton;
	JButton myPrintButton = MGuiStyleFactory.createPrintButton();
	private PrintProcess myPrintProcess;

    public PrintAddkForm(Database myDatabase, TableBuffer bPsychoSkalen)
    {
        super(
                "Addk-B\u00f6gen",
                IconFactory.getIcon("print"),
                "Drucken und Exportierten der Addk-B\u00f6gen",
                new PrintAddkLayout(),
                false);
        
        myPageButton = MGuiStyleFactory.createCustomButton("Einstellen", "page");
        myExportButton = MGuiStyleFactory.createCustomButton(
                "Exportieren",
                "import");
        myPrintProcess = null;

        myLayoutInstance =
            (PrintAddkLayoutInstance) super.getLayoutInstance();
        // buffer aus psychoskalen
        myPsBuffer = bPsychoSkalen;
        // formular
        myForm = new AddkForm();
        
        myAddkSource =
            new AddkJoin(myDatabase);
        // load fieldnames for export
        try
        {
            FileInputStream fin = new FileInputStream(ADDK_CONFIG_PATH);
            Properties prop = new Properties();
            prop.load(fin);
            // A missing "fields" key gives an empty field list; if the file cannot be read,
            // myAddkFields stays null and translateAddk fails on every record.
            myAddkFields = new NameSet(prop.getProperty("fields", ""));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        
        myLayoutInstance.getShowButton().addActionListener(this);
        // there are no edit/new - buttons, but print and export
        
        super.setEditButton(false);
        super.setSaveButton(false);
        super.setCancelButton(false);
        super.setResetButton(false);
        super.addEditModeButton(myPrintButton);
        super.addEditModeButton(myPageButton);
        super.addEditModeButton(myExportButton);
        
        // always in edit mode
        super.setEditDefault(true);
        // The form has no edit/new cycle, so it starts and stays in edit mode, where the print,
        // page and export buttons are shown.
        super.setEditMode(true);
    }


	private void export() {
		// first, create a dialog window
		MessageDialog notify =
			new MessageDialog(null, "Export der ADDK-Datens\u00e4tze", "Fortschritt:");
		notify.show();

		notify.print(
			new Message("Verbindung wird aufgebaut ...", 0, "PrintAddkForm.export()"));
		// init csv connection
		CSVFilePool addkBase =
			ConnectionPool.createCSVFilePool(ConnectionPool.getConnection(ADDK_CONNECTION));
		addkBase.connect();
		CSVFile addkTable = addkBase.getCSVFile("addk");
		notify.print(
			new Message("ADDK-Datens\u00e4tze werden erstellt", 0, "PrintAddkForm.export()"));
		// get records
		Vector addks = translateAddk(myAddkSource.getRecords(myLayoutInstance.getFilter()), true);
		// export them
		notify.print(
			new Message(null, "Schreiben der ADDK-Datens\u00e4tze", Integer.toString(addks.size()), 0, "PrintAddkForm.export()"));
		// get td's properties
		Properties prop = addkTable.getProperties();
		// get the format of the filelayout
		myLayoutInstance.setFileLayoutIntoProperties(prop);

		String separator = prop.getProperty("field_separator", ",");

		// create headline, if desired
		NameSet fields = "yes".equals(prop.getProperty("field_headline", "no")) ? addkTable.getFields() : null;

		// write the file
		CSVFile.write(
			myLayoutInstance.getSelectedFolder() + "addk.csv",
			addks,
			separator,
			fields);
		notify.finished();
	}

	/**
	 * Returns replace for non-numeric text so callers can test for their chosen "unknown" value
	 * (9, 99 or 9999).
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
	 * handle buttons
     */
	protected void handleAction(ActionEvent e) {
		if (e.getSource() == myLayoutInstance.getShowButton()) {

			Vector records = myAddkSource.getRecords(myLayoutInstance.getFilter());
			myLayoutInstance.getTable().setData(records);
		}
		if (e.getSource() == myPageButton) {
			Printer.paperDialog();
		}
		if (e.getSource() == myPrintButton) {
			print();
		}
		if (e.getSource() == myExportButton)
			export();

		// The print process reports back to this form when it ends; clearing it and enabling the
		// button again allows the next print.
		if (e.getSource() == myPrintProcess) {
			myPrintProcess = null;
			myPrintButton.setEnabled(true);
		}

	}

	protected void init() {
	}
	
	protected void load() {
		// nothing to load
	}

	private final void print() {
		// Only one print process at a time; while one is running the button is disabled and
		// further clicks do nothing.
		if (myPrintProcess == null) {
			// get filter record
			Vector records = myAddkSource.getRecords(myLayoutInstance.getFilter());
			// print them
			Vector addkData = translateAddk(records, false);
			// An empty result shows a warning instead of starting a print process with no pages.
			if (addkData != null && addkData.size() > 0) {
				// print'em
				myPrintProcess = new PrintProcess(myForm, addkData, null,
				// listen for death
				this);
				myPrintButton.setEnabled(false);
			} else {
				// write warning-message
				Message m =
					new Message(
						"Es werden keine Seiten gedruckt",
						"Es gibt keinen Patienten, dessen Datensatz den aktuellen Filtereinstellungen genügen würde.",
						0,
						"PrintAddkForm.print(...)");
				MDialog.showOkDialog(m);
			}
		}
	}

	protected void save() {
		// no saving operation
		
	}


	/*
	 * transforms the list of records provided by the query into the filled fields according to the properties in addk.properties
	 */
	private Vector translateAddk(Vector data, boolean forExport) {
		Vector result = new Vector();
		Iterator records = data.iterator();
		// go through the records
		while (records.hasNext()) {
			StringSet record = (StringSet) records.next();
			// create destination as empty field-set
			StringSet addk = myAddkFields.createStringSet();
			// Any exception while filling one record (for example a missing or short geb_datum)
			// drops only that record: the stack trace is printed and the
			// loop moves on, so the result can be shorter than the input.
			try {
				// here come the values:
				addk.setValue("instituts_nr", record.getValue("instituts_nr"));
				addk.setValue("aufn_nr", record.getValue("aufn_nr"));
				// get the institute-id for addk from configuration-file
				addk.setValue("addk_klinik", Configuration.getInstituteData().getValue("institut_nr_addk"));
				// get birth-year
				String geb = record.getValue("geb_datum");
				// Only the first four characters are kept, so a date of 1961.04.12 gives the birth
				// year 1961; a value shorter than four characters throws and skips the record.
				addk.setValue("addk_geb", geb.substring(0, 4)); // geb_datum is yyyy.mm.dd
				
				// take the number of years, since the alcoholism occurred
				int ad1ja = getInt(record.getValue("ad1ja"), 9999);

				// set the number of years
				addk.setValue("addk_seit", ad1ja != 9999 ? Calendar.getInstance().get(Calendar.YEAR) - ad1ja: 9999);
				addk.setValue("addk_geschlecht", record.getValue("geschlecht"));
				// set start and end date properly to addk
				// these fields are normalized to yyyy.mm.dd
				addk.setValue("addk_at", record.getValue("aufn_datum"));
				addk.setValue("addk_et", record.getValue("entl_datum"));

				// the discharge diagnosis
				addk.setValue("addk_dt", record.getValue("ad1dt"));

                // alcohol relay on empty fields
				addk.setValue("ako_com", false);
				addk.setValue("ako_exs", false);
				addk.setValue("ako_ket", false);
				// the sharp hypersymphathicotony
				addk.setValue("ako_shyp", false);
				// the rezidual hypersymphathicotony symptoms
				int pd1uzz = getInt(record.getValue("pd1uzz"), 99);
				// 99 is the fallback for a missing or non-numeric pd1uzz, so only the values 2 to
				// 98 set this flag.
				addk.setValue("ako_rhyp", pd1uzz > 1 && pd1uzz < 99);
				// bes
				addk.setValue(
					"ako_bes",
					(record.getBoolean("pa1ps", "1"))
						|| (record.getBoolean("pa1pk", "1"))
						|| (record.getBoolean("pa1pa", "1"))
						|| (record.getBoolean("pa1pg", "1")));
				// aggression may be yes, no or initially
				addk.setValue("ako_ahy", record.getValue("ad2ahy"));
				// grav
				addk.setValue("ako_grav", false);
				// bgh
				addk.setValue("ako_bgh", record.getBoolean("ad2bgh", "1"));
				// "Aira"
				addk.setValue("ako_air", record.getValue("ad2air"));
				// amo
				int pb1a1 = getInt(record.getValue("pb1a1"), 9);
				// pb1a1 falls back to 9, which lies outside 2..4, so a missing value only counts
				// if ab1mo is 1 or 2.
				addk.setValue(
					"ako_amo",
					(pb1a1 >= 2 && pb1a1 <= 4)
						|| (record.getBoolean("ab1mo", "1"))
						|| (record.getBoolean("ab1mo", "2")));
				// abe is Yes, No or Initially
				addk.setValue("ako_abe", record.getValue("ad2abe"));
				// psy equals to psychiatric symptoms as remembered by the physician
				// we then characterize a patient as psychiatric, if he got mre than 75% on 1 of 3 scales
				// this is then psy
				// take the 3 'sum' fields
				try {
					// Each sum is mapped to a percentage through the psychoscale buffer; any sum
					// that fails to parse as a number sends all three into the catch below, which
					// sets ako_psy to false.
					int umgang =
						InputScaleValue.computePercentage(
							myPsBuffer,
							"skala_umgang",
							Double.parseDouble(record.getValue("pb1su")));
					int angst =
						InputScaleValue.computePercentage(
							myPsBuffer,
							"skala_angst",
							Double.parseDouble(record.getValue("pb1sa")));
					int depression =
						InputScaleValue.computePercentage(
							myPsBuffer,
							"skala_depression",
							Double.parseDouble(record.getValue("pb1sd")));
					// set
					addk.setValue("ako_psy", umgang > 75 || angst > 75 || depression > 75);
				} catch (NumberFormatException e) {
					// set to false
					System.out.println("PrintAddkForm.translateAddk(...) : cannot parse float for ako_psy");
					addk.setValue("ako_psy", false);
				}
				// hba
				addk.setValue("ako_hba", record.getValue("ad2hba"));
				// bmi: calculated from weight and height
				// defaults to false if the values cannot be used
				addk.setValue("ako_bmi", false);
				// ako_bmi was set to false just above, so a parse failure here leaves it false and
				// keeps the record.
				try {
					int ab1ag = Integer.parseInt(record.getValue("ab1ag"));
					int ab1gr = Integer.parseInt(record.getValue("ab1gr"));
					// 999 and above is treated as an unknown value. Example: 95 kg and 170 cm give
					// 95 / 1.7² ≈ 32.9, which is above 30 and sets the flag.
					if (ab1ag< 999 && ab1gr < 999) {
						// (KG) / (Körpergröße (in m)) ^ 2
						double bmi = (double)ab1ag / Math.pow((double)ab1gr/100.0, 2.0);
						// above 30 counts as obese
						if (bmi > 30.0)
							addk.setValue("ako_bmi", true);
					}
				} catch (NumberFormatException e) {
					System.out.println("PrintAddkForm.translateAddk(...) : cannot parse float for ako_bmi");
				}
				// af
				addk.setValue("ako_adf", record.getValue("ad2adf"));
				// fne
				addk.setValue("ako_fne", record.getValue("ad1fne"));
				// chronic active ht
				addk.setValue("ako_cav", false);
				// fever
				addk.setValue("ako_aan", record.getValue("ad2aan"));
				// fht
				addk.setValue("ako_fht", record.getValue("ad1fht"));
				// fed
				addk.setValue("ako_fed", record.getValue("ad1fed"));
				// fhi
				addk.setValue("ako_fhi", record.getValue("ad1fhi"));
				// frp
				addk.setValue("ako_frp", record.getValue("ad1frp"));
				// fdl
				addk.setValue("ako_fdl", record.getValue("ad1fdl"));
				// fnp
				addk.setValue("ako_fnp", record.getValue("ad1fnp"));
				// kre
				try {
					double ad2kre = Double.parseDouble(record.getValue("ad2kre"));
					// let's see, if creatinin is toxic
					addk.setValue("ako_kre", ad2kre > 1.2 && ad2kre < 99.9);
				} catch (NumberFormatException | NullPointerException e) {
					System.out.println("PrintAddkForm.translateAddk(...) : cannot parse float for ako_kre");
					addk.setValue("ako_kre", false);
				}
				// asa
				addk.setValue("ako_asa", record.getValue("ad2asa"));
				// fkh
				addk.setValue("ako_fkh", record.getValue("ad1fkh"));
				// fav
				addk.setValue("ako_fav", record.getValue("ad1fav"));
				// agb
				addk.setValue("asch_agb", record.getValue("ad2agb"));
				// abl
				addk.setValue("asch_abl", record.getValue("ad2abl"));
				// kf
				addk.setValue("asch_kf", record.getValue("ab1kf"));
				// aep
				addk.setValue("asch_aep", record.getValue("ad2aep"));
				// ainp
				addk.setValue("abeh_ainp", record.getValue("ad1inp"));
				// aii
				int ad1int = getInt(record.getValue("ad1int"), 99);
				// ad1int falls back to 99 on missing input, which counts as above 2, so an empty
				// value sets abeh_aii, not abeh_aik.
				addk.setValue("abeh_aii", ad1int > 2);
				// aik
				addk.setValue("abeh_aik", ad1int == 1 || ad1int == 2);
				// atab
				addk.setValue(
					"abeh_atab",
					(record.getBoolean("ad1sh", "Y")) || (record.getBoolean("ad1bg", "Y")) || (record.getBoolean("ad1gi", "Y")));
				// a,d
				addk.setValue("abeh_ad", record.getBoolean("ad1bb", "1"));
				// aah
				addk.setValue("abeh_aah", record.getValue("ad1aah"));

				// einp
				addk.setValue("abeh_einp", false);
				// eii
				int ad2eit = getInt(record.getValue("ad2eit"), 99);
				// As with ad1int, the fallback 99 sets abeh_eii for a missing ad2eit.
				addk.setValue("abeh_eii", ad2eit > 2);
				// eik
				addk.setValue("abeh_eik", ad2eit == 1 || ad2eit == 2);
				// etab
				int ad2em = getInt(record.getValue("ad2em"), 9);
				// The fallback 9 lies outside 1..4, so a missing ad2em leaves abeh_etab off.
				addk.setValue("abeh_etab", ad2em >= 1 && ad2em <= 4);
				// e,d
				addk.setValue("abeh_ed", record.getValue("ad2ed"));
				// eah
				addk.setValue("abeh_eah", record.getValue("ad2aah"));

				// change Y to 1, N to 0 for the export file; the print layout's check boxes take Y/N
				for (int i = 0; forExport && i < addk.getValueNumber(); i++) {
					String value = addk.getValue(i);
					// translate to 1/0
					if ("N".equals(value))
						addk.setValue(i, "0");
					// Not an else-branch, but a value cannot equal both "N" and "Y", so at most
					// one replacement happens per field.
					if ("Y".equals(value))
						addk.setValue(i, "1");
				}
				// add filled record to vector
				result.add(addk);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
