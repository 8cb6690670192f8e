/*
 * Builds and starts print jobs for the requested module sheets of the patients in a filtered
 * patient buffer, as a plugin form whose only actions are printing, page setup and filter editing.
 * Each change in the buffer reloads its patients into the layout's area table. On printing, each
 * selected problem area is turned into jobs by internalCheckAreas and internalAddPrintJobs, which
 * fill three parallel vectors (form, patient data, module data) that must stay index-aligned. The
 * jobs may be reordered by admission number and then go to a single PrintProcess, and no new print
 * can start until that process reports back through handleAction.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.ConditionJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.PrintRequestedAreasLayout;
import velrilix.form.layout.PrintRequestedAreasLayoutInstance;
import velrilix.form.printer.PrintProcess;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.patient.Patient;
import velrilix.view.filter.FilterView;

/**
 * Listens to the patient buffer so that the patient list it prints from follows that buffer's
 * current records.
 */
public class PrintRequestedAreasForm extends PluginForm implements RecordChangeListener {
  
  private static final boolean DEBUG = false;
  
  /**
   * Cast from the layout given to the superclass; it supplies the area selection, the print
   * options and the ordering mode.
   */
  private PrintRequestedAreasLayoutInstance myLayoutInstance;
  private FilterView                        myFilterView;
  private Database                          myDatabase;
  /**
   * Feeds the patient list and supplies the filter that is combined into every module join below.
   */
  private TableBuffer                       myPatientSource;
  /**
   * Rebuilt on every load; holds one Patient per buffered record and is read by
   * internalAddPrintJobs.
   */
  private Vector                            myPatients;

  private JButton myPrintButton = MGuiStyleFactory.createPrintButton();
  private JButton mySetupButton = MGuiStyleFactory.createCustomButton("Einstellen", "page", 'E');
  /**
   * Non-null while a print job is running; print() refuses to start another until handleAction
   * clears it.
   */
  private PrintProcess myPrintProcess = null;

  public PrintRequestedAreasForm(Database database, TableBuffer patientSource) {
    // The layout is built from the patient table's field names, so the buffer must already have
    // its source when the form is constructed.
    super("Module drucken", IconFactory.getIcon("print"), "Drucken von Modulbögen", new PrintRequestedAreasLayout(patientSource.getSource().getFields()), false);
    myLayoutInstance = (PrintRequestedAreasLayoutInstance) super.getLayoutInstance();
    myPatientSource = patientSource;
    // Registered before the first load, so both allRecordsChanged and recordChanged can refresh
    // myPatients.
    myPatientSource.addRecordChangeListener(this);
    myDatabase = database;
    myFilterView = myPatientSource.getFilter().createDefaultView();
    myLayoutInstance.getFilterButton().addActionListener(this);

    // Only the print and setup buttons stay visible; the usual edit, save, cancel and reset
    // buttons are switched off.
    super.setEditButton(false);
    super.setSaveButton(false);
    super.setCancelButton(false);
    super.setResetButton(false);
    super.addEditModeButton(myPrintButton);
    super.addEditModeButton(mySetupButton);
  
    // The form opens directly in edit mode, which is the mode the two added buttons were attached
    // to.
    super.setEditDefault(true);
    super.setEditMode(true);
  }

  public void allRecordsChanged(RecordChangeEvent e) {
    load();
  }

  /**
   * One handler for all four sources; each source is tested on its own, so only the matching
   * branch runs.
   */
  protected void handleAction(ActionEvent e) {
    if (e.getSource() == mySetupButton) {
      Printer.paperDialog();
    }      
    
    if (e.getSource() == myLayoutInstance.getFilterButton()) {
      MDialog filterDialog = new MDialog(null, -1, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
      filterDialog.setTitle("Filter einstellen");
      // Event collection is switched on while the filter dialog is shown and switched off again
      // once setVisible returns.
      myFilterView.getFilter().setEventCollection(true);      
      filterDialog.setComponent(myFilterView.getComponent());
      filterDialog.setVisible(true);
      myFilterView.getFilter().setEventCollection(false);      
    }

    if (e.getSource() == myPrintButton) {
      print();
    }
    
    // The running PrintProcess was given this form as its listener; its event ends the job and
    // enables printing again.
    if (e.getSource() == myPrintProcess) {
      myPrintProcess = null;
      myPrintButton.setEnabled(true);
    }
  }

  /**
   * No setup is needed here; the patient data arrives through load.
   */
  protected void init() {
  }

  /**
   * Adds jobs for one area by appending the same number of entries to all three vectors, so
   * position i in each of them describes one sheet.
   */
  private void internalAddPrintJobs(ProblemArea area, Vector formList, Vector generalList, Vector additionalList) {
    // Single-sheet mode adds exactly one empty form, with null patient and module data.
    if (myLayoutInstance.printSingleSheet()) {
      formList.add(area.getForm());
      generalList.add(null);
      additionalList.add(null);
    }
    else {
      // Keeps each patient whose state for this area is requested, is assigned to the current user
      // or to user 0, and whose entered flag matches the chosen with-data or without-data option.
      Vector personalData = new Vector();
      Iterator patientEnum = myPatients.iterator();
      while (patientEnum.hasNext()) {
        Patient p = (Patient) patientEnum.next();
        ProblemAreaState stat = p.getState(area.getFieldName());
        if (stat.isRequested() && (stat.getUserNumber() == Configuration.getUserNumber() || stat.getUserNumber() == 0)) {
          if (stat.isEntered() ? myLayoutInstance.printWithData() : myLayoutInstance.printWithoutData()) {
            personalData.add(p);
          }
        }
      }
      
      // sonderbehandlung für PB2, wird mit PB1 gedruckt
      if ("pb2".equalsIgnoreCase(area.getFieldName())) {
        // A pb2 sheet also needs the pb1 data, so pb1 rows are joined with the patient table on
        // institute and admission number, narrowed by the current patient filter.
        ProblemArea loadArea = ProblemDomainList.getProblemAreaByFieldName("pb1");
        Table mSource = myDatabase.getTable(loadArea.getTableName());
        Table pSource = myDatabase.getTable("patienten");
        
        NameSet mFields = mSource.getFields();
        NameSet pFields = pSource.getFields();
        
        ComposedFilter combineFilter = new ComposedFilter();
        combineFilter.addFilter(new FieldFilter(mFields.getAlias("instituts_nr"), 0, pFields.getAlias("instituts_nr")));
        combineFilter.addFilter(new FieldFilter(mFields.getAlias("aufn_nr"), 0, pFields.getAlias("aufn_nr")));
        combineFilter.addFilter(myPatientSource.getFilter());
                
        ConditionJoin join = new ConditionJoin(myDatabase, mSource, pSource);
        Vector pb1Data = join.getRecords(combineFilter);
        System.out.println("  got pb1 data: " + pb1Data.size() + " records");
        
        // erstelle neues NameSet
        NameSet combinedFields = new NameSet(mFields.getNameNumber() + pFields.getNameNumber());
        // The combined names put every pb1 field first and every patient field after it, so
        // patientStart marks where the patient's part begins.
        int i;
        for (i = 0; i < mFields.getNameNumber(); i++)
          combinedFields.setName(i, mFields.getName(i));
        for (i = 0; i < pFields.getNameNumber(); i++)
          combinedFields.setName(i + mFields.getNameNumber(), pFields.getName(i));
        System.out.println("  created nameset " + combinedFields.getSeparatedNames());
        
        final int patientStart = mFields.getNameNumber();
        for (int index = 0; index < personalData.size(); index++) {
          final ValueSet personal = (ValueSet) personalData.elementAt(index);
          // The patient's fields are read from and written to the patient itself, so the sheet is
          // marked printed with the patient's current values and lock, as its other sheets are.
          ValueSet combinedRecord = new StringSet(combinedFields) {
            // Indexes below patientStart use this record's own storage; higher indexes are
            // resolved by name in the patient record.
            public String getValue(int field) {
              return field < patientStart ? super.getValue(field) : personal.getValue(myNames.getName(field));
            }
            // Writes follow the same split, so changes to patient fields land in the patient
            // record itself.
            public void setValue(int field, String value) {
              if (field < patientStart) super.setValue(field, value);
              else personal.setValue(myNames.getName(field), value);
            }
            // The copy is filled through getValue, so it also holds the patient's values as plain
            // stored values.
            public ValueSet getClone() {
              ValueSet clone = myNames.createValueSet();
              for (int field = 0; field < myValues.length; field++) clone.setValue(field, getValue(field));
              return clone;
            }
          };

          // Takes the first pb1 row with the same institute and admission number; if none matches,
          // the pb1 part stays unset.
          Iterator iter = pb1Data.iterator();
          while (iter.hasNext()) {
            ValueSet module = (ValueSet) iter.next();
            if (combinedRecord.getValue("instituts_nr").equals(module.getValue("instituts_nr")) &&
                combinedRecord.getValue("aufn_nr").equals(module.getValue("aufn_nr"))) {
              // by position, so pb1's instituts_nr, aufn_nr and opt_lock stay apart from the patient's
              for (i = 0; i < module.getValueNumber(); i++)
                combinedRecord.setValue(i, module.getValue(i));
              break;
            }
          }

          // The combined record replaces the patient at the same position, so the later steps see
          // pb1 and patient fields together.
          personalData.setElementAt(combinedRecord, index);
        }        
      }

      Vector moduleData = new Vector();
      // Filled with nulls up to the patient count, so a patient with no matching module row still
      // gets its sheet, just without module data.
      moduleData.setSize(personalData.size());
      
      // Module data is only looked up when the sheet is not printed as a blank form.
      if (myLayoutInstance.printAsForm() == false) {
        Table mSource = myDatabase.getTable(area.getTableName());
        Table pSource = myDatabase.getTable("patienten");
        
        NameSet mFields = mSource.getFields();
        NameSet pFields = myPatientSource.getSource().getFields();
        
        ComposedFilter combineFilter = new ComposedFilter();
        combineFilter.addFilter(new FieldFilter(mFields.getAlias("instituts_nr"), 0, pFields.getAlias("instituts_nr")));
        combineFilter.addFilter(new FieldFilter(mFields.getAlias("aufn_nr"), 0, pFields.getAlias("aufn_nr")));
        combineFilter.addFilter(myPatientSource.getFilter());
                
        ConditionJoin join = new ConditionJoin(myDatabase, mSource, pSource);
        Vector mData = join.getRecords(combineFilter);
        
        // index follows the position in personalData, so each module row is stored next to the
        // patient it belongs to.
        int index = 0;
        Iterator iter = personalData.iterator();
        while (iter.hasNext()) {
          ValueSet personal = (ValueSet) iter.next();        
          Iterator iter2 = mData.iterator();
          while (iter2.hasNext()) {
            ValueSet module = (ValueSet) iter2.next();

            if (personal.getValue("instituts_nr").equals(module.getValue("instituts_nr")) &&
                personal.getValue("aufn_nr").equals(module.getValue("aufn_nr"))) {
              // Only the first module row with the same institute and admission number is used.
              moduleData.setElementAt(module, index);
              break;
            }
          }
          index++;
        }
      }

      // One job per kept patient; the form is the same for all of them.
      for (int i = 0; i < personalData.size(); i++) {
        formList.add(area.getForm());
        generalList.add(personalData.elementAt(i));
        additionalList.add(moduleData.elementAt(i));
      }
    }
  }
  
  /**
   * Goes through every domain and area in list order; with checkRole, areas whose name starts with
   * "A" count as doctor areas and only those matching doctor are taken, while without it every
   * selected area is taken.
   */
  private void internalCheckAreas(Vector forms, Vector general, Vector additional, boolean doctor, boolean checkRole) {
    Iterator domainEnum = ProblemDomainList.getProblemDomains().iterator();
    while (domainEnum.hasNext()) {
      Iterator areaEnum = ((ProblemDomain)domainEnum.next()).getProblemAreas().iterator();
      while (areaEnum.hasNext()) {
        ProblemArea area = (ProblemArea)areaEnum.next();
        boolean areaByDoctor = area.getName().startsWith("A");
        if (areaByDoctor == doctor || !checkRole) {
          if (myLayoutInstance.isAreaForPrint(area)) {
            internalAddPrintJobs(area, forms, general, additional);
          }
        }          
      }
    }
  }
  
  /**
   * Wraps each buffered record in a Patient; a null record list leaves the patient list empty, but
   * the area table is still given the new list.
   */
  protected void load() {
    myPatients = new Vector();
    Vector loadedPatients = myPatientSource.getRecords();
    if (loadedPatients != null) {
      // Iterates over a copy of the buffer's vector rather than the buffer's own vector.
      Iterator patientEnum = ((Vector)loadedPatients.clone()).iterator();      
      while (patientEnum.hasNext()) {
        ValueSet record = (ValueSet)patientEnum.next();
        myPatients.add(new Patient(record));
      }
    }
    
    myLayoutInstance.getAreaTable().setPatients(myPatients);
  }
  
  /**
   * Refuses to print when no area is chosen or a job is still running, gathers the jobs in the
   * chosen ordering, and starts a PrintProcess only if at least one job came out.
   */
  private void print() {
    if (!myLayoutInstance.isAnyAreaSelected()) {      
      Message m = new Message("Problembereich wählen",
                              "Bevor Sie Module drucken können, müssen Sie einen Problembereich (oder eine Gruppe von Problembereichen) auswählen.\n" +
                              "Drücken Sie auf die Schaltfläche \"Auswählen\" (oder [ALT+W]) um eine Auswahl zu treffen und versuchen Sie es dann erneut.",
                              1, "PrintRequestedAreasForm.print()");
      MDialog.showOkDialog(m);
      return;
    }

    // Druckvorgang bereits aktiv
    if (myPrintProcess != null) {
      // Checked after the selection test, so the missing-selection message comes first when both
      // apply.
      Message m = new Message("Sie können jetzt nicht drucken",
                              "Die Bearbeitung des vorangegangenen Druckauftrags ist noch nicht abgeschlossen.\n" +
                              "Warten Sie, bis der momentane Druck abgeschlossen ist, und versuchen Sie es dann noch einmal.",
                              1, "PrintRequestedAreasForm.print()");
      MDialog.showOkDialog(m);
      return;
    }
    
    Vector forms = new Vector();
    Vector generalData = new Vector();
    Vector additionalData = new Vector();

    // check only doctor areas first to keep them in correct order
    if (myLayoutInstance.getOrdering() == 1) {
      // Ordering 1 keeps the area order, with doctor areas before the others.
      internalCheckAreas(forms, generalData, additionalData, true, true);
      internalCheckAreas(forms, generalData, additionalData, false, true);
    }
    else
      if (myLayoutInstance.getOrdering() != 0) {
        internalCheckAreas(forms, generalData, additionalData, false, false);
      }
      else { // order by patient
        // Ordering 0 gathers like ordering 1 and is then re-sorted by patient below.
        internalCheckAreas(forms, generalData, additionalData, true, true);
        internalCheckAreas(forms, generalData, additionalData, false, true);
      }
    
    System.out.println("PrintRequestedAreasForm.print() : before sorting");
    System.out.println("  personal records: " + generalData.size());
    System.out.println("  module records: " + additionalData.size());

    // Insertion sort on the admission number as a string, so "12" sorts before "3": jobs
    // "12","3","12" become "12","12","3", since the second "12" goes in front of "3" and behind
    // the equal one.
    if (myLayoutInstance.getOrdering() == 0) {
      System.out.println("  order by patient");
      Vector newForms = new Vector(forms.size() + 1);
      Vector newGeneral = new Vector(forms.size() + 1);
      Vector newAdditional = new Vector(forms.size() + 1);
      for (int index = 0; index < generalData.size(); index++) {
        // Entries with no patient data, such as single-sheet jobs, give a null number.
        String aufnnummer = (generalData.elementAt(index) != null?((ValueSet)generalData.elementAt(index)).getValue("aufn_nr"):null);        
        System.out.println("  source admission number is " + aufnnummer);

        if (aufnnummer != null) {
          if (newGeneral.size() > 0) {
            boolean inserted = false;
            for (int nindex = 0; nindex < newGeneral.size(); nindex++) {
              String n_aufnnummer = (newGeneral.elementAt(nindex) != null?((ValueSet)newGeneral.elementAt(nindex)).getValue("aufn_nr"):null);
              // The first sorted entry whose admission number is greater takes the new one in
              // front of it, so equal numbers keep their gathering order (doctor, then patient);
              // entries already placed with no admission number make compareTo throw.
              if (aufnnummer.compareTo(n_aufnnummer) < 0) {
                newForms.insertElementAt(forms.elementAt(index), nindex);
                newGeneral.insertElementAt(generalData.elementAt(index), nindex);
                newAdditional.insertElementAt(additionalData.elementAt(index), nindex);
                inserted = true;
                break;
              }
            }
            // larger than all sorted entries: append at the end
            if (!inserted) {
              newForms.add(forms.elementAt(index));
              newGeneral.add(generalData.elementAt(index));
              newAdditional.add(additionalData.elementAt(index));
            }
          }
          else {
            newForms.add(forms.elementAt(index));
            newGeneral.add(generalData.elementAt(index));
            newAdditional.add(additionalData.elementAt(index));
          }
        }
        else {
          newForms.add(forms.elementAt(index));
          newGeneral.add(generalData.elementAt(index));
          newAdditional.add(additionalData.elementAt(index));
        }
      }
      
      // The three sorted vectors replace the gathered ones and stay aligned, because each insert
      // and append touches all three at the same index.
      forms = newForms;
      generalData = newGeneral;
      additionalData = newAdditional;   
    }
    
    System.out.println("PrintRequestedAreasForm.print() : after sorting");
    System.out.println("  personal records: " + generalData.size());
    System.out.println("  module records: " + additionalData.size());
    
    // Single-sheet jobs hold null entries, yet they still count, so the list is only empty when no
    // job was added at all.
    if (!generalData.isEmpty()) {
      myPrintButton.setEnabled(false);
      // The process reports back to this form, which is when handleAction enables the print button
      // again.
      myPrintProcess = new PrintProcess(forms, generalData, additionalData, this);
      myLayoutInstance.clearAreaSelection();
    }
    else {
      // Shown when the selected areas and print options matched no patient under the current
      // filter.
      Message m = new Message("Es wird nicht gedruckt",
                              "Entsprechend der von Ihnen gewählten Einstellungen werden mit dem aktuellen Patienten-Filter keine Bögen gedruckt.",
                              0, "PrintRequestedAreasForm.print()");
      MDialog.showOkDialog(m);
    }
  }
  
  /**
   * Nothing is saved from this form; its save button is switched off in the constructor.
   */
  protected void save() {
  }

  /**
   * A change to a single record reloads the whole patient list, as allRecordsChanged does.
   */
  public void recordChanged(RecordChangeEvent e) {
    load();
  }

}
