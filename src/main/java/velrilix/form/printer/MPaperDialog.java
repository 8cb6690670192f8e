/*
 * Shows a margin dialog with OK and Cancel buttons around a PaperSetupPanel built from the given
 * page format; getPageFormat reads the panel's current margins back.
 */
package velrilix.form.printer;

import java.awt.print.PageFormat;

import velrilix.gui.dialog.MDialog;

/**
 * Erzeugt einen Papierrand-Dialog.
 */
public class MPaperDialog extends MDialog {
	PaperSetupPanel myPanel;

	public MPaperDialog(PageFormat pageFormat) {
		super(null, -1, BUTTONS_OK_CANCEL, ICONS_OK_CANCEL);

		setTitle("Seitenränder einstellen");

		myPanel = new PaperSetupPanel(pageFormat);

		super.setComponent(myPanel);
	}

	public PageFormat getPageFormat() {
		return (myPanel.getPageFormat());
	}
}
