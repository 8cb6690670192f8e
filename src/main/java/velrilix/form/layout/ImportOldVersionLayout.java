/*
 * Lays out a one-column import page: a text loaded from a file, above a labelled, scrolling list
 * of import messages from the returned instance.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import velrilix.gui.MTextDisplay;

public class ImportOldVersionLayout extends GridBagSectionLayout
{

	protected LayoutInstance prepareLayout(boolean print)
	{
		ImportOldVersionLayoutInstance inst = new ImportOldVersionLayoutInstance();

		int line = 0;

		super.setColumnNumber(1);
		super.setDefaultInsetsHeight(1, 1);

		MTextDisplay display =
			MTextDisplay.createFileDisplay("data/info/importOldVersion.txt", 'P', print);
		// Weights 1 and fill BOTH with zero insets let the text take all extra space.
		add(0, line++, 1, 1, 1, 1, display, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

		JScrollPane scrollPane = new JScrollPane(inst.getNotificationView());
		add(0, line++, new JLabel("Importmeldungen"));
		add(0, line++, scrollPane);

		return inst;
	}
}
