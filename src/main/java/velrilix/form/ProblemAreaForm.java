/*
 * Edits one problem area's record for the patient held in the form's initial data, which must be a
 * Patient for the save, init, print-request and edit-mode paths to work. The print button opens a
 * popup with three actions: toggle a "print later" request, print the form empty, or print it
 * filled in. The quick-edit button swaps the normal layout for a compact panel built once in the
 * constructor. After a successful save, the patient in the "patienten" table is flagged as entered
 * for this area, with one retry on failure. Entering edit mode on an area whose time is 1 first
 * checks that the matching admission form is entered.
 */
package velrilix.form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.domain.ProblemArea;
import velrilix.factory.IconFactory;
import velrilix.form.input.InputElement;
import velrilix.form.layout.Layout;
import velrilix.form.layout.Separator;
import velrilix.form.printer.Printer;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.patient.Patient;

public class ProblemAreaForm extends RecordEditForm {

  private JMenuItem menuPrintImmediateData;
  private JMenuItem menuPrintImmediateEmpty;
  private JCheckBoxMenuItem menuPrintRequest;
  /**
   * The problem area this form edits; it supplies the field name for the entered and requested
   * flags and is handed to the printer.
   */
  private ProblemArea myArea;
  private JButton myPrintButton;
  private JButton myQuickEditButton;
  private JPanel myQuickEditPanel;
  private JPopupMenu printMenu;
  private boolean showQuickLayout;
  /**
   * Patient table, written separately from the area table when the entered flag or the print
   * request changes.
   */
  private Table tPatienten;

  public ProblemAreaForm(ProblemArea area, TableFactory tFactory, Layout layout) {
    // The superclass registers the form as a change listener on the area's own table, so changes
    // there trigger a reload.
    super(area.getName(), null, internalGetHeadline(area), tFactory.getTable(area.getTableName()), layout);
    myPrintButton = MGuiStyleFactory.createPrintButton();
    menuPrintRequest = new JCheckBoxMenuItem("Sp\u00e4ter drucken");
    menuPrintImmediateEmpty = new JMenuItem("Sofort Drucken (leer)");
    menuPrintImmediateData = new JMenuItem("Sofort Drucken (ausgef\u00fcllt)");
    printMenu = new JPopupMenu("Drucken");
    myQuickEditButton = MGuiStyleFactory.createCustomButton("Quick", "quickEditOff", 'Q');
    showQuickLayout = false;
    tPatienten = null;

    tPatienten = tFactory.getTable("patienten");
    myArea = area;
    addViewModeButton(myPrintButton);
    addServiceButton(myQuickEditButton);
    if (area == null) {
      throw new IllegalArgumentException("ProblemAreaForm.<init>(3) : 'area' must NOT be null!");
    }
    // menu
    printMenu.add(menuPrintRequest);
    printMenu.add(menuPrintImmediateEmpty);
    printMenu.add(menuPrintImmediateData);
    // All three items report to this form, and handleAction tells them apart by event source.
    menuPrintRequest.addActionListener(this);
    menuPrintImmediateEmpty.addActionListener(this);
    menuPrintImmediateData.addActionListener(this);

    // quick edit panel
    myQuickEditPanel = new JPanel(new GridBagLayout());
    // Anchor 10 and fill 2 are CENTER and HORIZONTAL, 17 and 0 are WEST and NONE: labels go in
    // column 0, input components in column 1, and separators span both columns.
    GridBagConstraints fieldCon = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 10, 2, new Insets(2, 4, 2, 4), 0, 0);
    GridBagConstraints fieldCon2 = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, 10, 2, new Insets(2, 4, 2, 4), 0, 0);
    GridBagConstraints elementCon = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 17, 0, new Insets(2, 4, 2, 4), 0, 0);
    // Each accepted element takes one row, and all three constraints advance their gridy together
    // so labels, components and separators stay aligned; for example, a line followed by one
    // editable field puts the separator in row 0 and the label and component in row 1.
    for (Iterator elements = getLayoutInstance().getInputElements().iterator(); elements.hasNext();) {
      InputElement tmp = (InputElement) elements.next();
      JComponent comp = tmp.getQuickComponent();

      // wenn Linie gesetzt ist
      if (tmp.getFieldName() == "Linie") {
        if (tmp.getValue() == "") {
          myQuickEditPanel.add(new Separator(Color.darkGray), fieldCon2);
        }
        if (tmp.getValue() == "gray") {
          myQuickEditPanel.add(new Separator(Color.gray), fieldCon2);
        }
        if (tmp.getValue() == "black") {
          myQuickEditPanel.add(new Separator(Color.black), fieldCon2);
        }
        if (tmp.getValue() == "lightgray") {
          myQuickEditPanel.add(new Separator(MGuiStyleFactory.COLOR_GREY_DARK), fieldCon2);
        }
        fieldCon.gridy++;
        fieldCon2.gridy++;
        elementCon.gridy++;
      }
      else
        // normale Feldzuordnung
        if (comp != null && tmp.isEditable()) {
          myQuickEditPanel.add(tmp.getQuickComponent(), elementCon);
          myQuickEditPanel.add(new BoldText(tmp.getFieldName() + ": ", 4), fieldCon);
          fieldCon.gridy++;
          fieldCon2.gridy++;
          elementCon.gridy++;
        }
    }
  }

  protected void afterSaveHook(WriteError success) {
    // Type 0 means the area record was stored; on any other result the patient record is left as
    // it is.
    if (success.getType() == 0) {
      Patient patient = (Patient) getInitialData();
      Patient clone = (Patient) patient.getClone();
      // Marks this area as entered on the patient before writing the whole patient record back.
      patient.setEntered(myArea, true);
      WriteError updateResult = tPatienten.setSecureRecord(patient.getValues());
      // One retry: when the failed write returns the current record, it is taken over first; if
      // the retry also fails, only a message is shown, and the area data already saved stays in
      // place.
      if (updateResult.getType() != 0) {
        // The record returned by the failed write, when one is returned, replaces the local values,
        // so the retry carries its current state. The entered flag is then set again on top of that.
        if (updateResult.getCurrentRecord() != null) {
          patient.setValues(updateResult.getCurrentRecord());
        }
        patient.setEntered(myArea, true);
        clone = (Patient) patient.getClone();
        WriteError retryUpdateResult = tPatienten.setSecureRecord(patient.getValues());
        if (retryUpdateResult.getType() != 0) {
          Message m = new Message("Fehler beim Speichern", "Die Markierung, dass das Formular eingegeben wurde, konnte nicht gespeichert werden.", "Speichern Sie das Formular zu einem sp\u00E4teren Zeitpunkt erneut (die Daten bleiben unver\u00E4ndert).", 1, "ProblemAreaForm.afterSaveHook(WriteError)", retryUpdateResult.getMessage());
          MDialog dialog = new MDialog(m, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
          dialog.setVisible(true);
        }
      }
    }
  }

  public boolean closeView() {
    // Asks about saving only while editing; either answer then closes through the superclass.
    if (super.getEditMode()) {
      String areaName = getProblemArea().getName();
      Message m = new Message("Ungespeichertes Formular", "Sie sind im Begriff, das Formular " + areaName + " zu schliessen. Das Formular wird aber gerade bearbeitet.\nM\u00F6chten Sie die bisher gemachten \u00C4ndernungen speichern oder nicht?", "Wenn Sie die \u00c4nderungen jetzt nicht speichern gehen sie verloren.", 1);
      MDialog dialog = new MDialog(m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
      dialog.setVisible(true);
      if (dialog.getResult() == "Ja") {
        save();
      }
      return super.closeView();
    }
    else {
      return false;
    }
  }

  protected Filter createFilter() {
    ValueSet data = getInitialData();
    RecordFilter newFilter = new RecordFilter();
    // With no initial data the filter has no conditions; otherwise it selects the record by
    // institution number and admission number.
    if (data != null) {
      newFilter.whereEquals("instituts_nr", data.getValue("instituts_nr"));
      newFilter.whereEquals("aufn_nr", data.getValue("aufn_nr"));
    }
    return newFilter;
  }

  /**
   * Liefert den Datensatz, welcher bei sofortigem Druck einer Aufnahme/Entlassung (mit Daten) verwendet wird.
   * Standard ist der geladene Datensatz (getRecord()). Spezialisierungen k\u00f6nnen einen anderen liefern,
   * z.B. einen externen Datensatz.
   */
  protected ValueSet getPrintRecord() {
    return getRecord();
  }

  public ProblemArea getProblemArea() {
    return myArea;
  }

  /**
   * Reagiert auf bestimmte Buttons.
   */
  protected void handleAction(ActionEvent e) {
    super.handleAction(e);
    if (e.getSource() == myPrintButton) {
      // The negative y offset of menu height plus 2 pixels places the popup above the button
      // instead of below it.
      printMenu.show(myPrintButton, -10, -(printMenu.getSize().height + 2));
    }
    if (e.getSource() == menuPrintRequest) {
      requestForPrint();
    }
    if (e.getSource() == menuPrintImmediateEmpty) {
      // Both immediate print actions wrap the initial data in a new Patient; the empty print
      // passes no record, the filled print passes getPrintRecord().
      Patient p = new Patient(getInitialData());
      Printer.printProblemAreaForm(myArea, p, null, true);
    }
    if (e.getSource() == menuPrintImmediateData) {
      Patient p = new Patient(getInitialData());
      Printer.printProblemAreaForm(myArea, p, getPrintRecord(), true);
    }
    if (e.getSource() == myQuickEditButton) {
      // Each click flips the flag, switches the icon, and puts either the quick panel or the
      // normal layout panel in place.
      showQuickLayout = !showQuickLayout;
      myQuickEditButton.setIcon(IconFactory.getIcon(showQuickLayout ? "quickEditOn" : "quickEditOff"));
      if (showQuickLayout) {
        setLayoutComponent(myQuickEditPanel);
      }
      else {
        setLayoutComponent(getLayoutPanel());
      }
    }
  }

  protected void initHook() {
    super.initHook();
    Patient pat = (Patient) getInitialData();
    // The menu item is enabled only when the user may switch the request to the opposite of its
    // current state.
    boolean requested = pat.isRequested(myArea);
    menuPrintRequest.setEnabled(pat.allowSetRequested(myArea.getFieldName(), Configuration.getUserNumber(), !requested));
    menuPrintRequest.setSelected(requested);
  }

  /**
   * generiert die \u00DCberschrift des Formulars
   */
  private static final String internalGetHeadline(ProblemArea area) {
    // For a domain named "Aufnahme", an area "Schmerz" and a field "sm1", this gives "Aufnahme:
    // Schmerz (SM1)".
    return area.getDomain().getName() + ": " + area.getName() + " (" + area.getFieldName().toUpperCase() + ")";
  }

  private final void requestForPrint() {
    Patient pat = (Patient) getInitialData();
    Patient oldRecord = (Patient) pat.getClone();
    // The change is made on a copy, so the patient held by the form keeps its old values when the
    // write fails.
    Patient newRecord = (Patient) pat.getClone();
    // When setRequested returns false, nothing is written and the menu is not refreshed.
    boolean result = newRecord.setRequested(myArea.getFieldName(), Configuration.getUserNumber(), menuPrintRequest.isSelected());
    if (result) {
      WriteError saveResult = tPatienten.setSecureRecord(newRecord.getValues());
      // On failure the record returned by the table, when there is one, replaces the local patient
      // values so the next attempt starts from the stored state.
      if (saveResult.getType() != 0) {
        if (saveResult.getCurrentRecord() != null) {
          pat.setValues(saveResult.getCurrentRecord());
        }
        Message message = new Message("Fehler beim Speichern des Patienten", "Wahrscheinlich hat ein anderer Benutzer den gleichen Datensatz zwischenzeitlich ge\u00e4ndert", 1, "ProblemAreaForm.requestForPrint()", saveResult.getMessage());
        MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
        dialog.setVisible(true);
      }
      else {
        // On success the written values are copied into the form's patient and the menu is
        // recomputed from the new request state.
        pat.setValues(newRecord);
        boolean requested = newRecord.isRequested(myArea);
        menuPrintRequest.setEnabled(pat.allowSetRequested(myArea.getFieldName(), Configuration.getUserNumber(), !requested));
        menuPrintRequest.setSelected(requested);
      }
    }
  }

  protected void setEditMode(boolean edit) {
    // Only applies when switching into edit mode on an area whose time is 1.
    if (edit && getProblemArea() != null && getProblemArea().getTime() == 1) {
      Patient p = (Patient) getInitialData();
      String fieldName = getProblemArea().getFieldName();
      // Every '2' in the field name becomes '1' to name the matching admission field, for example
      // "xy2" becomes "xy1".
      fieldName = fieldName.replace('2', '1');
      if (p.isEntered(fieldName) == false) {
        Message m = new Message("Aufnahmeformular noch leer", "Sie wollen ein Entlassungsformular eingeben, ohne dass das zugeh\u00f6rige Aufnahmeformular ausgef\u00fcllt w\u00e4re. " + "Das Aufnahmeformular sollte immer zuerst eingegeben werden!\nWollen Sie das Entlassungsformular trotzdem eingeben?", 1);
        MDialog dialog = new MDialog(m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
        dialog.setVisible(true);
        // Answering "Nein" returns without calling the superclass, so the form stays out of edit
        // mode.
        if (dialog.getResult() == "Nein") {
          return;
        }
      }
    }
    super.setEditMode(edit);
  }
}
