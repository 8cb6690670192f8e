/*
 * Defines the ADDK diagnosis form: one AddkPage1 section, and a page header titled "Diagnosen
 * ADDK" with shortcut ADDK.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JComponent;

public class Addk extends MultiSectionLayout {
	public Addk() {
		addSection(new AddkPage1());
	}

	public JComponent getPageHeader(int page, Vector inputElements) {
		SimpleHeader header = new SimpleHeader();
		header.setHeadline("Diagnosen ADDK");
		header.setShortcut("ADDK");
		return header;
	}
}
