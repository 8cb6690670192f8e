package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.CSVFile;
import velrilix.database.ConditionJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.Table;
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
 * <p>Objects of this class allow to export data from the database
 * into a CSV-file. Preferences like separator can be defined on the
 * layouter form.</p>
 */

public class ExportModulesForm extends PluginForm {

  /** Database access */
  private Database myDatabase;
  
  /** Domain list: domains and problem areas */
  private ProblemDomainList myDomainList;
  

  /** Button: export to files */
  private JButton myExportButton;

  
  /* layout and field management */
  private ExportModulesLayoutInstance myLayoutInstance =
                (ExportModulesLayoutInstance) super.getLayoutInstance();


  /**
   * Constructor
   * @param db The database to access
   */
  public ExportModulesForm (Database db) {
    // Form that exports every problem-area table of the selected patients, plus the institute's
    // laboratory conversion values, to one CSV file per table.
    super ("Module (Export)", IconFactory.getIcon ("export"),
				 "Export der Dokumentationsdaten", new ExportModulesLayout (db));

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
   * Export all modules to files
   */
  private void export () {
    String location = "ExportModulesForm.export()";

    String path      = myLayoutInstance.getFolder ();
    boolean headline = myLayoutInstance.getHeadline ();
    String separator = myLayoutInstance.getSeparator ();
    String extension = myLayoutInstance.getExtension ();

    if ((path == null) || (separator == null) || (extension == null)) {
      throw new IllegalArgumentException (location + " : neither path nor separator nor extension may be <null>");
    }

    // Bestätigung einholen
    Message m = new Message ("Export der Modulbögen",
                             "Sie sind im Begriff, die Modulbögen zu exportieren. "
                             + "Die entsprechenden Dateien werden im Ordner ["
                             + path
                             + "] abgelegt. "
                             + "Zusätzlich zu den Modulbögen werden auch die Labor-Umrechnungswerte exportiert.\n\n"
                             + "Möchten Sie fortfahren?"
         , 0, location);

    MDialog dialog = new MDialog (m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
    dialog.show ();
    // Reference comparison with the literal "Ja": the export only continues if MDialog returns
    // that same interned string.
    if (dialog.getResult () != "Ja") {
      return;
    }

    // file count
    int fileCount = 0;

    // define common labor table fields
    Table tLaborwerte = myDatabase.getTable  ("laborwerte_umrechnung");
    // Only laboratory rows of the configured institute are written.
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

    // ... access filter
    ComposedFilter patientFilter = (ComposedFilter) myLayoutInstance.getFilter ();

    // ... rename all patient filters to the aliases of the patient fields
    Iterator filters = patientFilter.getFilters ().iterator ();
    while (filters.hasNext ()) {
      SingleFieldFilter filter = (SingleFieldFilter) filters.next ();
      int index = patientFields.getIndex (filter.getFieldName ());
      // Filter names that are not patient fields are left unchanged; the rest are mapped to the
      // patient aliases used by the join.
      if (index >= 0)
        filter.setFieldName (patientFields.getAlias (index));
    }

    // ... name source data
    FieldFilter sameInstitute =
                         new FieldFilter (null,
                                   0,
                                   patientFields.getAlias (
                               patientFields.getIndex ("instituts_nr")));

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
    // The same two identifier filters are reused for every area, and their field names are
    // repointed inside the loop before each query.
    combinationFilter.addFilter (patientFilter);


    // Module

    // ... Modulliste iterieren
    ProblemDomainList myDomainList = this.myDomainList;
    // The domains come from the static list; the local myDomainList copy is not read.
    Iterator domains = ProblemDomainList.getProblemDomains().iterator ();
    while (domains.hasNext()) {
      ProblemDomain domain = (ProblemDomain) domains.next();

      Iterator areas = domain.getProblemAreas().iterator ();
      while (areas.hasNext()) {

        ProblemArea area = (ProblemArea) areas.next();

        // access table
        Table tArea = myDatabase.getTable (area.getTableName ());

        // access filter and create source data
        ConditionJoin join = new ConditionJoin (myDatabase, tArea, tPatienten);
        // The file name is built from the area's field name, so two areas with the same field name
        // would write to the same file, and the later one replaces the earlier.
        NameSet areaFields = tArea.getFields ();

        // ... point the identifier filters to the fields of this area table
        sameInstitute.setFieldName (areaFields.getAlias (areaFields.getIndex ("instituts_nr")));
        // This links the area's identifiers to the patient aliases, so only rows of the filtered
        // patients at the same institute are returned. It must run before getRecords on this join.
        sameAufnahme.setFieldName (areaFields.getAlias (areaFields.getIndex ("aufn_nr")));

        // GET filtered area data of the selected patients
        Vector data = join.getRecords (combinationFilter);

        // WRITE this table to the directory indicated by the user
        CSVFile.write (path + area.getFieldName () + extension,
                                   data, separator,
                                   headline ? tArea.getFields () : null);

        // increment statistics
        fileCount++;
      }
    }

    // INFORMATIONEN AUSGEBEN:   Aus wie vielen Dateien besteht der Exportordner
    m = new Message ("Export der Modulbögen",
                     "Der Export der Modulbögen ist abgeschlossen. "
                     + "Es wurden " + fileCount + " Dateien geschrieben."
                     , 0, location);
    // The count covers the labor file plus one file per problem area.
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
      this.export ();
    }
  }


  protected void init () {
    // do nothing
  }

  protected void load () {
    // do nothing
  }

  protected void save () {
    // do nothing
  }
}
