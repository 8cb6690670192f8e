/*
 * Checks a problem-area form's required fields before it is saved, reporting any that are missing
 * on screen and on paper. beforeSaveHook has the subclass collect one Message per problem in
 * internalCheckData. If the list is not empty, internalProcessErrors shows each message in a
 * dialog and prints an error report built from the patient record and the problem area. Both paths
 * return true, so missing fields never stop the save.
 */
package velrilix.form;

import java.util.Iterator;
import java.util.Vector;

import velrilix.Velrilix;
import velrilix.database.NameSet;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.form.printer.Printer;
import velrilix.message.Message;
import velrilix.message.MessageDialog;
import velrilix.patient.Patient;

/**
 * Ein Formular dieses Typs muss alle essentiellen Felder
 * überprüfen, ob diese gefüllt sind. Bevor also das Formular
 * abgespeichert wird, ruft dieses Formular seine Check-Methode
 * auf. Fehlen Felder, wird ein Hinweis über die fehlenden
 * Felder gegeben und ein Fehlerprotokoll ausgedruckt.
 */
public abstract class EssentialFieldsForm extends ProblemAreaForm {

	// Zusammengesetzte Daten für das 'ErrorReport'-Plugin
	private static final NameSet REPORT_FIELDS = new NameSet(
			"instituts_nr,aufn_nr,nachname,vorname,strasse_nr,plz,ort,geb_datum," +
			"geschlecht,zimmer_nr,aufn_datum,entl_datum," +
			"kostentraeger,messages," +
			"domain,area"
	);

	public EssentialFieldsForm(ProblemArea area, TableFactory tFactory, Layout layout) {
		super(area, tFactory, layout);
	}

	/**
	 * Returns true whether or not errors were found.
	 */
	protected final boolean beforeSaveHook() {
		Vector errorList = new Vector();
		internalCheckData(errorList);

		// Wenn keine Fehler vorhanden sind kann zurückgegeben werden
		if (errorList.isEmpty())
			return true;

		// War etwas fehlerhaft, so dann Ausgabe der Fehler
		this.internalProcessErrors(errorList);
		return true;
	}

	/**
	 * Implementations add Message objects to errorList. Each one's text and optional comment
	 * become one dialog line and one part of the printed report.
	 */
	protected abstract void internalCheckData(Vector errorList);
	
	private final void internalProcessErrors(Vector errorList) {
		if (errorList == null || errorList.isEmpty())
			return;

		MessageDialog dialog = new MessageDialog(
				Velrilix.screen.getDefaultDialogFrame(),
				"Hinweis",
				"Diese Felder m\u00fcssen ausgef\u00fcllt sein:"
		);

		// This form is only the print template, and its data comes from reportData.
		ErrorReportForm report = new ErrorReportForm();
		StringBuffer reportBuffer = new StringBuffer("");

		// Ausgabe der Fehler im Dialog
		Iterator errors = errorList.iterator();
		while (errors.hasNext()) {
			Message m = (Message)errors.next();

			String messageText = m.getMessage();
			if (m.getComment() != null) {
				messageText = messageText + " ("+m.getComment()+")";
			}

			reportBuffer.append(messageText);
			// Messages are joined with ':' and no separator is added after the last one. For
			// example, "Name" and "Ort" with the comment "Pflicht" become "Name:Ort (Pflicht)".
			if (errors.hasNext()) {
				reportBuffer.append(":");
			}

			dialog.print(m);
		}

		// The initial data must be a Patient, or the cast throws.
		Patient p = (Patient)this.getInitialData();

		ValueSet reportData = REPORT_FIELDS.createValueSet();
		reportData.setValue("instituts_nr", p.getValue("instituts_nr"));
		reportData.setValue("aufn_nr", p.getValue("aufn_nr"));
		reportData.setValue("nachname", p.getValue("nachname"));
		reportData.setValue("vorname", p.getValue("vorname"));
		reportData.setValue("strasse_nr", p.getValue("strasse_nr"));
		reportData.setValue("plz", p.getValue("plz"));
		reportData.setValue("ort", p.getValue("ort"));
		reportData.setValue("geb_datum", p.getValue("geb_datum"));
		reportData.setValue("geschlecht", p.getValue("geschlecht"));
		reportData.setValue("zimmer_nr", p.getValue("zimmer_nr"));
		reportData.setValue("aufn_datum", p.getValue("aufn_datum"));
		reportData.setValue("entl_datum", p.getValue("entl_datum"));
		reportData.setValue("kostentraeger", p.getValue("kostentraeger"));
		reportData.setValue("messages", reportBuffer.toString());

		reportData.setValue("domain", super.getProblemArea().getDomain().getName());
		reportData.setValue("area", super.getProblemArea().getName());

		// Printing happens before the dialog is shown, so the report is already out when the user
		// reads the notice.
		Printer.printPluginForm(report, reportData, false);

		// This closing notice is added after all the field messages.
		dialog.print(
				new Message(
						null, "Unvollst\u00e4ndige Eingaben",
						"Fehlerprotokoll wurde ausgedruckt",
						2, "EssentialFieldsForm.internalProcessErrors(...)"
				)
		);	

		dialog.center();
		dialog.setResizable(false);
		// The dialog is shown before finished() is called.
		dialog.show();
		dialog.finished();
	}

}
