package velrilix.form;

import java.awt.event.ActionEvent;

import velrilix.form.layout.ErrorReportLayout;

/**
 * A form with no actions, loading or saving; it only carries ErrorReportLayout for printing.
 */
public class ErrorReportForm extends PluginForm {

	/**
	 * Naja, eigentlich wird dieses Formular nicht direkt angezeigt, sondern
	 * wird auf dem PRINTER ausgegeben. Deshalb muss das Icon auch nicht gesetzt
	 * werden.
	 */
	public ErrorReportForm() {
		// No icon is passed because the form is printed, not shown.
		super("Fehlerreport", null, "Fehlerreport", new ErrorReportLayout());
	}

	protected void handleAction(ActionEvent e) {
		// nothing
	}

	protected void init() {
		// nothing
	}

	protected void load() {
		// nothing
	}

	protected void save() {
	}

}
