package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.CSVFile;
import velrilix.database.ConditionJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.ExportModulesLayout;
import velrilix.form.layout.ExportModulesLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/**
 * Export form that writes the institute's laboratory conversion values and one combined diabetes
 * file with a single row per selected patient.
 */
public class ExportDiabetesForm extends PluginForm {

	/**
	 * Columns of the diabetes file, in output order.
	 */
	private final static String FIELDS = "instituts_nr,"+
            "aufn_nr,aufn_datum,"+
            "ad1dt,ab1ge,ab1mig,"+
            "ab1al,ad1ja,ab1gr,"+
            "ab1ag,ad1ido,ad1an,"+
            "ad1int,ad1inp,ad1oad,"+
            "ad2hba,hbaO,hbaU,"+
            "ad2ras,ad2rad,pd1rs,"+
            "pd1rd,ad2alb,ad2kre,"+
            "pd1uzz,pd1koz,ad1fdy,"+
            "pd1dfz,ad1fgr";

	/** Database access */
	private Database myDatabase;

	/** Domain list: domains and problem areas */
	private ProblemDomainList myDomainList;
	
	
	/** Button: export to files */
	private JButton myExportButton;
	
	
	/* layout and field management */
	static NameSet myFields;
	/**
	 * Field initialisers run after the superclass constructor, so this cast picks up the layout
	 * instance built from the ExportModulesLayout passed to super.
	 */
	private ExportModulesLayoutInstance myLayoutInstance =
                (ExportModulesLayoutInstance) super.getLayoutInstance();
	

	/*
	 * static initialization
	 */
	static {
            // A trailing separator is appended after FIELDS before it is split into myFields.
            StringBuffer buf = new StringBuffer();
            buf.append(FIELDS);
            buf.append(",");
            myFields = new NameSet (buf.toString(), ",");
	}

	/**
	 * Constructor
	 * @param db The database to access
	 */
	public ExportDiabetesForm (Database db) {
            super ("Diabetes-Werte (Export)", IconFactory.getIcon ("export"),
				 "Export der Diabetesdaten", new ExportModulesLayout (db));

            // initialize data
            myDatabase = db;

            // layout
            super.setEditButton   (false);
            super.setSaveButton   (false);
            super.setCancelButton (false);
            super.setResetButton  (false);
            super.addEditModeButton (myExportButton = MGuiStyleFactory.createCustomButton ("Exportieren", "import"));

            // initialisation finished
            super.setEditDefault (true);
            super.setEditMode    (true);
	}

	/**
	 * Export the laboratory values and the diabetes data to files
	 */
	private void export () {
		String location = "ExportDiabetesForm.export()";

		String path      = myLayoutInstance.getFolder ();
		boolean headline = myLayoutInstance.getHeadline ();
		String separator = myLayoutInstance.getSeparator ();
		String extension = myLayoutInstance.getExtension ();

		if ((path == null) || (separator == null) || (extension == null)) {
			throw new IllegalArgumentException (location + " : neither path nor separator nor extension may be <null>");
		}

		// Bestätigung einholen
		Message m = new Message ("Export der Diabetesdaten",
								 "Sie sind im Begriff, die Diabetesdaten zu exportieren. Die entsprechenden Datei wird im Ordner ["
								 + path
								 + "] abgelegt. \n\n"
								 + "Möchten Sie fortfahren?"
         , 0, location);
		
		MDialog dialog = new MDialog (m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
		dialog.show ();
		// The result is compared by reference against the literal "Ja", so this only continues
		// when MDialog returns that same interned string.
		if (dialog.getResult () != "Ja") {
			return;
		}
	
        // file count
        int fileCount = 0;

        // define common labor table fields
        Table tLaborwerte = myDatabase.getTable  ("laborwerte_umrechnung");
        // Only laboratory rows of the configured institute are exported.
        Filter tLaborwerteFilter =
               new IntegerFilter ("instituts_nr", Configuration.getInstituteNumber ());

        // GET Labor file
        Vector records = tLaborwerte.getRecords (tLaborwerteFilter);
        // ... write labor values
        CSVFile.write (path + "labor" + extension, records, separator,
					                              headline ? tLaborwerte.getFields () : null);
        fileCount++;

        // define common patient table fields
        Table tPatienten = myDatabase.getTable  ("patienten");
        NameSet patientFields = tPatienten.getFields ();
        tLaborwerte.getFields ();

        // ... access filter
        ComposedFilter patientFilter = (ComposedFilter) myLayoutInstance.getFilter ();

        // ... rename all patient filters to the aliases of the patient fields
        Iterator filters = patientFilter.getFilters ().iterator ();
        while (filters.hasNext ()) {
        	SingleFieldFilter filter = (SingleFieldFilter) filters.next ();
        	// Filter names that are not patient fields keep their name; the rest are mapped to the
        	// patient table alias so they can be used inside joins.
        	int index = patientFields.getIndex (filter.getFieldName ());
        	if (index >= 0)
        		filter.setFieldName (patientFields.getAlias (index));
        }

        // ... name source data
        FieldFilter sameInstitute =
                        new FieldFilter (null,
                                   0,
                                   patientFields.getAlias (
                                        patientFields.getIndex ("instituts_nr")));

        // sameInstitute, sameAufnahme and combinationFilter are built here, but the patient query
        // below and loadIntoHash both use patientFilter on its own.
        FieldFilter sameAufnahme =
                        new FieldFilter (null,
                                   0,
                                   patientFields.getAlias (
                                        patientFields.getIndex ("aufn_nr")));

        // ... combine the identifier filters and patientFilter
        // into a new filter called combinationFilter
        ComposedFilter combinationFilter = new ComposedFilter ();
        combinationFilter.addFilter (sameInstitute);
        combinationFilter.addFilter (sameAufnahme);
        combinationFilter.addFilter (patientFilter);

        // GET filtered patient data
        Vector patients = tPatienten.getRecords (patientFilter);

        /* Get the areas to use for each patient (ab, ad, ..) Load them into a hashtable.
         * Then loop over the patients, find their records in the required ab, ad tables
         */
        // GET filtered area data, one hashtable per problem area
        Hashtable hash = new Hashtable (30);
        // This local copy is not read again; the domains come from the static getProblemDomains().
        ProblemDomainList myDomainList = this.myDomainList;
        Iterator domains = ProblemDomainList.getProblemDomains().iterator ();
        tLaborwerte.getRecords();

       // t, s and p count domains, areas and patients while looping, and nothing reads them
       // afterwards.
       int t = 0;int s = 0;int p = 0;
       while (domains.hasNext()) {
            t++; s=0;
            ProblemDomain domain = (ProblemDomain) domains.next();
            Iterator areas = domain.getProblemAreas().iterator ();
            while (areas.hasNext()) {
                s++;
                ProblemArea area = (ProblemArea) areas.next();

                // access table
                Table tArea = myDatabase.getTable (area.getTableName ());
                // check all patients and add to hash
                loadIntoHash (patientFilter, tPatienten, tArea, hash, area.getFieldName());
            }
       }
        /*
         * Export all patient data, one row per patient
         */
       Vector result = new Vector (patients.size () + 1);
       // Each lookup maps instituts_nr and aufn_nr to the last matching row of that area. If an area
       // is not among the problem areas, get returns null and the first patient causes a
       // NullPointerException.
       Hashtable ab1Hash = (Hashtable) hash.get ("ab1");
       Hashtable ad1Hash = (Hashtable) hash.get ("ad1");
       Hashtable pd1Hash = (Hashtable) hash.get ("pd1");
       Hashtable ad2Hash = (Hashtable) hash.get ("ad2");

       Iterator pIt = patients.iterator ();
       while (pIt.hasNext ()) {
            // get next patient
            p++;
            ValueSet patient = (ValueSet) pIt.next();

            // get referring records
            String patientKey = patient.getValue ("instituts_nr") + "|" + patient.getValue ("aufn_nr");

            // Patients with no row in an area get nullValues. It returns null for every field and
            // ignores setValue, so the recodings below leave null in the output.
            ValueSet ab1 = (ValueSet) ab1Hash.get (patientKey);
            if (ab1 == null)
				ab1 = this.nullValues;

            ValueSet ad1 = (ValueSet) ad1Hash.get (patientKey);
            if (ad1 == null)
				ad1 = this.nullValues;

            ValueSet pd1 = (ValueSet) pd1Hash.get (patientKey);
            if (pd1 == null)
				pd1 = this.nullValues;

            ValueSet ad2 = (ValueSet) ad2Hash.get (patientKey);
            if (ad2 == null)
				ad2 = this.nullValues;

            // create new value set, ad1 + ab1 + ad2 + pd1;
            // maintain the order of the fields in myFields
			StringSet info = myFields.createStringSet ();

            // bestimmte Werte neu kodieren (Ratio, Mittelwert)
            // fülle in bereits festgelegte Reihenfolge
			info.setValue ("instituts_nr", patient.getValue ("instituts_nr"));
			info.setValue ("aufn_nr", patient.getValue ("aufn_nr"));
            info.setValue ("aufn_datum", patient.getValue ("aufn_datum"));

            // kodiere neu
            if ("3".equals (ad1.getValue ("ad1dt"))) ad1.setValue("ad1dt", "1");
            else if ("8".equals (ad1.getValue ("ad1dt")) || "9".equals (ad1.getValue ("ad1dt"))) ad1.setValue ("ad1dt", "3");
            info.setValue ("ad1dt", ad1.getValue("ad1dt"));

            if ("1".equals (ab1.getValue ("ab1ge"))) ab1.setValue("ab1ge", "0");
            else if ("0".equals (ab1.getValue("ab1ge")) || "9".equals (ab1.getValue("ab1ge"))) ab1.setValue ("ab1ge", "1");
            info.setValue ("ab1ge", ab1.getValue("ab1ge"));


            if ("9".equals (ab1.getValue ("ab1mig"))) ab1.setValue("ab1mig", "0");
            info.setValue ("ab1mig", ab1.getValue("ab1mig"));


            info.setValue ("ab1al", ab1.getValue("ab1al"));

            // Age at diagnosis is the admission year (first four characters of aufn_datum) minus
            // ad1ja, for example 2010 - 1995 = 15; without either (an empty ad1ja is stored as 9999)
            // it is 999.
            if (patient.getValue ("aufn_datum") == null || ad1.getValue ("ad1ja") == null || "9999".equals (ad1.getValue ("ad1ja"))) ad1.setValue ("ad1ja","999");
            else ad1.setValue ("ad1ja", Integer.toString(Integer.parseInt(patient.getValue ("aufn_datum").substring (0,4)) - Integer.parseInt (ad1.getValue ("ad1ja"))));
            info.setValue ("ad1ja", ad1.getValue("ad1ja"));


            if ("999".equals (ab1.getValue ("ab1gr"))) ab1.setValue("ab1gr", "0");
            info.setValue ("ab1gr", ab1.getValue("ab1gr"));

            if ("999".equals (ab1.getValue ("ab1ag"))) ab1.setValue("ab1ag", "0");
            info.setValue ("ab1ag", ab1.getValue("ab1ag"));

            String ido = ad1.getValue ("ad1ido");
            String ag = ab1.getValue ("ab1ag");

            // Insulin dose per kilogram, for example 40 / 80 gives "0.5"; an unknown dose or
            // weight gives 0.
            if (ido == null || ag == null) ad1.setValue ("ad1ido", "0");
            else
                if (0 < Integer.parseInt(ido) && Integer.parseInt (ido) < 999 && 0 < Integer.parseInt (ag)) ad1.setValue ("ad1ido", Double.toString ((double) Integer.parseInt (ido) / Integer.parseInt (ag) ));
                else ad1.setValue ("ad1ido", "0");

            info.setValue ("ad1ido", ad1.getValue("ad1ido"));


            if ("9".equals (ad1.getValue ("ad1ian"))) ad1.setValue("ad1ian", "0");
            info.setValue ("ad1an", ad1.getValue("ad1ian"));

            if ("99".equals (ad1.getValue ("ad1int"))) ad1.setValue("ad1int", "0");
            info.setValue ("ad1int", ad1.getValue("ad1int"));

            if ("9".equals (ad1.getValue ("ad1inp"))) ad1.setValue("ad1inp", "0");
            info.setValue ("ad1inp", ad1.getValue("ad1inp"));

            if ("9".equals (ad1.getValue ("ad1oad"))) ad1.setValue("ad1oad", "0");
            info.setValue ("ad1oad", ad1.getValue("ad1oad"));

            if ("99,9".equals (ad2.getValue ("ad2hba"))) ad2.setValue("ad2hba", "0");
            info.setValue ("ad2hba", ad2.getValue("ad2hba"));

            if ("999".equals (ad2.getValue ("ad2ras"))) ad2.setValue("ad2ras", "0");
            info.setValue ("ad2ras", ad2.getValue("ad2ras"));

            if ("999".equals (ad2.getValue ("ad2rad"))) ad2.setValue("ad2rad", "0");
            info.setValue ("ad2rad", ad2.getValue("ad2rad"));

            // mittelwert bilden; an empty reading is stored as 999 and counts as missing
            for (int r = 1; r <= 3; r++) {
                if ("999".equals (pd1.getValue ("pd1rs" + r))) pd1.setValue ("pd1rs" + r, null);
                if ("999".equals (pd1.getValue ("pd1rd" + r))) pd1.setValue ("pd1rd" + r, null);
            }
            if (pd1.getValue ("pd1rs1") == null || pd1.getValue ("pd1rs2") == null || pd1.getValue ("pd1rs3") == null) info.setValue ("pd1rs","999");
            else info.setValue ("pd1rs", Double.toString ((Double.parseDouble (pd1.getValue("pd1rs1")) + Double.parseDouble(pd1.getValue("pd1rs2")) + Double.parseDouble(pd1.getValue("pd1rs3"))) / 3));

            // Mean of three readings, for example (120 + 130 + 140) / 3 = 130.0. If any reading is
            // missing, 999 is written; a non-numeric reading throws.
            if (pd1.getValue ("pd1rd1") == null || pd1.getValue ("pd1rd2") == null || pd1.getValue ("pd1rd3") == null) info.setValue ("pd1rd","999");
            else info.setValue ("pd1rd", Double.toString ((Double.parseDouble (pd1.getValue("pd1rd1")) + Double.parseDouble(pd1.getValue("pd1rd2")) + Double.parseDouble(pd1.getValue("pd1rd3"))) / 3));
            
            if ("2".equals (ad2.getValue ("ad2alb")) || "8".equals (ad2.getValue ("ad2alb")) || "9".equals (ad2.getValue ("ad2alb"))) ad2.setValue("ad2alb", "0");
            info.setValue ("ad2alb", ad2.getValue("ad2alb"));

            if (ad2.getValue ("ad2kre") != null) {
                // Creatinine is reduced to a flag: above 1.3 becomes 1, otherwise 0, and a missing
                // value also counts as 1.
                if (Double.parseDouble (ad2.getValue ("ad2kre")) > 1.3) ad2.setValue ("ad2kre","1");
                else ad2.setValue ("ad2kre","0");
            }
            else ad2.setValue ("ad2kre", "1");
            info.setValue("ad2kre", ad2.getValue("ad2kre"));

            if ("99".equals (pd1.getValue ("pd1uzz"))) pd1.setValue("pd1uzz", "0");
            info.setValue ("pd1uzz", pd1.getValue("pd1uzz"));

            if ("99".equals (pd1.getValue ("pd1koz"))) pd1.setValue("pd1koz", "0");
            info.setValue ("pd1koz", pd1.getValue("pd1koz"));

            if ("9".equals (ad1.getValue ("ad1fdy"))) ad1.setValue("ad1fdy", "0");
            info.setValue ("ad1fdy", ad1.getValue("ad1fdy"));

            if ("9".equals (pd1.getValue ("pd1dfz"))) pd1.setValue("pd1dfz", "0");
            info.setValue ("pd1dfz", pd1.getValue("pd1dfz"));

            if ("9".equals (ad1.getValue ("ad1fgr"))) ad1.setValue("ad1fgr", "0");
            info.setValue ("ad1fgr", ad1.getValue("ad1fgr"));

     // ... add to export Vector
            result.add (info);
      }
            // write
            CSVFile.write (path + "Diabetesdaten" + extension, result, separator,
                           headline ? myFields : null);
            // The message below reports fileCount, which is always 2 here: the labor file and the
            // diabetes file.
            fileCount++;

            // INFORMATIONEN AUSGEBEN:   Aus wie vielen Dateien besteht der Exportordner
            m = new Message ("Export der Diabetesdaten", "Der Export der Diabetesdaten ist abgeschlossen. "
											 + "Es wurde " + fileCount + " Datei geschrieben."
                               , 0, location);
            MDialog.showOkDialog (m);
	}

	
	
	/*
	 * Handles button clicks and triggers the appropriate actions.
	 *
	 * @param e The ActionEvent
	 */
	protected void handleAction (ActionEvent e) {

		// call originator ...
		if (e.getSource () == myExportButton) {
			// Runs the whole export on the thread that delivered the button event.
			this.export ();
		}
	}

	protected void init () {
		// do nothing
	}

	protected void load () {
		// do nothing
	}
        /**
         * Joins tSource with the patient table on aufn_nr and instituts_nr, restricted by
         * patientFilter. The rows are stored in target under hashName, keyed by the source
         * instituts_nr and aufn_nr. When two rows share both, the later one replaces the earlier.
         */
        private void loadIntoHash (Filter patientFilter, Table tPatienten, Table tSource, Hashtable target, Object hashName) {
            NameSet pFields = tPatienten.getFields ();
            NameSet sFields = tSource.getFields ();

            // add filters to match source rows and target rows
            ComposedFilter combine = new ComposedFilter ();
            // patientFilter must already use patient aliases (they are renamed in export()) so
            // that it resolves inside this join.
            combine.addFilter (new FieldFilter (sFields.getAlias ("aufn_nr"), 0, pFields.getAlias ("aufn_nr")));
            combine.addFilter (new FieldFilter (sFields.getAlias ("instituts_nr"), 0, pFields.getAlias ("instituts_nr")));
            combine.addFilter (patientFilter);

            // load all relevant rows of the source table (ab1, pd1, ...)
            ConditionJoin join = new ConditionJoin (myDatabase, tSource, tPatienten);
            Vector records = join.getRecords (combine);

            // access field names
            int fieldIndex = sFields.getIndex ("aufn_nr");
            int instIndex = sFields.getIndex ("instituts_nr");

            // store resulting rows into the hashtable
            Hashtable hash = new Hashtable (records.size () * 2);

            Iterator i = records.iterator ();
            ValueSet record;
            while (i.hasNext ()) {
                record = (ValueSet) i.next ();

                // add record using the aufnahme field
                hash.put (record.getValue (instIndex) + "|" + record.getValue (fieldIndex), record);
            }
            target.put (hashName, hash);
        }

	protected void save () {
		// do nothing
	}

    /**
     * Shared placeholder for missing area rows: every value reads as null and every write is
     * ignored, so one instance can stand in for any number of patients.
     */
    private static ValueSet nullValues = new ValueSet () {
        public ValueSet getClone ()                       {return this;}
        public NameSet getNameSet ()                      {return null;}
        public String getValue (String fieldName)         {return null;}
        public String getValue (int pos)                  {return null;}
        public int getValueNumber ()                      {return 0;}
        public void setValue (String fieldName, String v) { }
        public void setValue (int pos, String v)          { }
        public void setValues (ValueSet v)                { }
    };
}
