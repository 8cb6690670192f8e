/*
 * Builds the treatment-aims section: seventeen aim-level radio inputs whose texts come from a
 * properties file, set under a heading and a nicht/eher/sehr header in a two-column grid. The
 * texts are loaded first, then inputs and texts are created in one loop and placed row by row.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

class BasisblattPatientAufnahmePage4Aims extends GridBagSectionLayout {
	// Datei mit den Texten zu den Behandlungszielen
	private static final String AIMS_FILE = "data/info/pAims.properties";

	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		InputElement[] aimInputs;
		MTextDisplay[] aimTexts;

		Properties prop = new Properties();

		// The file path is relative to the working directory. On an IOException a dialog is shown
		// and building continues with an empty Properties, so every getProperty call below returns
		// null.
		try {
			FileInputStream inFile = new FileInputStream(AIMS_FILE);
			prop.load(inFile);
			inFile.close();
		} catch (IOException ioe) {
			Message message = new Message("Fehler beim Laden",
					"Die Datei [" + AIMS_FILE + "] kann nicht geladen werden.",
					"Prüfen Sie bitte, ob die Datei vorhanden ist. Falls nicht, kopieren Sie sie neu von der Installations-CD.",
					2, "BasisblattPatientAufnahmePage4Aims.prepareLayout",
					ioe.getMessage());
			MDialog.showOkDialog(message);
		}

		// Each name is both the property key for the text and, with the prefix pb1, the input
		// field name; for example, zvd gives the text key zvd and the input pb1zvd.
		String[] aimFieldNames = { "zvd", "zki", "zbb", "zgn", "zrv", "zkv", "zlf", "zve", "zda", "zkb",
				"zsk", "zaa", "zbi", "zsi", "zto", "ztf", "zsb" };

		aimTexts = new MTextDisplay[aimFieldNames.length];
		aimInputs = new InputElement[aimFieldNames.length];

		// nach jeweils drei Zielen eine Trennlinie
		int j = 0;
		// j counts items since the last divider: with 17 aims a lightgrayLine follows items 3, 6,
		// 9, 12 and 15, and none follows the last two.
		for (int i = 0; i < aimFieldNames.length; i++) {
			j++;
			aimInputs[i] = InputMultiRadio.createAimLevel("pb1" + aimFieldNames[i]);
			myInputElements.add(aimInputs[i]);
			if (j == 3) {
				myInputElements.add(lightgrayLine);
				j = 0;
			}
			aimTexts[i] = new MTextDisplay(prop.getProperty(aimFieldNames[i]), 'L', forPrint);
		}

		int col = 0;
		int line = 0;

		super.setColumnNumber(2);
		super.setDefaultInsetsHeight(2, 2);

		addSpace(24);

		add(col, line++, 2, new MTextDisplay(
				"Welche Ziele (Erwartungen, Wünsche oder Hoffnungen) knüpfen Sie an diese Behandlung?",
				'B', forPrint));
		add(col, line, new MTextDisplay(
				"Kreuzen Sie an, wie wichtig Ihnen die Ziele sind, aber höchstens 5 mal \"sehr\"!",
				'B', forPrint));
		MPanel panel = new MPanel(new GridLayout(1, 3, 3, 0));
		panel.add(new MLabel(" nicht "));
		panel.add(new MLabel(" eher "));
		panel.add(new MLabel(" sehr "));
		add(col + 1, line++, 0.0, panel);
		// setRuler gets row 2, the first aim row, because the heading takes row 0 and the
		// instruction with its header panel takes row 1.
		super.setRuler(line, 3, 5, forPrint);
		for (int i = 0; i < aimFieldNames.length; i++) {
			add(col, line, aimTexts[i]);
			add(col + 1, line, 0.0, aimInputs[i].getComponent());

			if (forPrint)
				setMarginText(line, aimInputs[i]);
			line++;
		}

		return new ConcreteLayoutInstance(myInputElements);
	}

}
