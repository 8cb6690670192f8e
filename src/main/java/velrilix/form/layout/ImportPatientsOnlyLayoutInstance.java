/*
 * Holds the patient import's file-layout controls on top of the shared importer controls and moves
 * their state to and from a Properties object. The headline check box, separator selector and file
 * selector are created once per instance, handed to the layout through the getters and read back
 * when saving. Three keys are used: field_headline, field_separator and source.
 */
package velrilix.form.layout;

import java.io.File;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import velrilix.gui.MSelectFile;
import velrilix.gui.MSelectSeparator;

public class ImportPatientsOnlyLayoutInstance
extends ImporterLayoutInstance {

    private MSelectFile      mySelectFile;
	private JCheckBox        mySelectHeadline = new JCheckBox ();
	private MSelectSeparator mySelectSeparator = new MSelectSeparator ();

	public ImportPatientsOnlyLayoutInstance () {
		super ();
		// The selector starts on patienten.txt and offers .csv and .txt filters in that order.
		mySelectFile = new MSelectFile ("patienten.txt");
		mySelectFile.addFileFilter (".csv", "CSV-Dateien");
		mySelectFile.addFileFilter (".txt", "ASCII-Textdateien");
	}

	public JComponent getSelectFile () {
		return mySelectFile;
	}
	public JComponent getSelectHeadline () {
		return mySelectHeadline;
	}
	public JComponent getSelectSeparator () {
		return mySelectSeparator;
	}

	public void setFileLayoutFromProperties (Properties prop) {
		// Only the text "yes", in any letter case, ticks the box; a missing key or any other value
		// leaves it unticked.
		mySelectHeadline.setSelected ("yes".equalsIgnoreCase (prop.getProperty ("field_headline")));
		mySelectSeparator.setSeparator (prop.getProperty ("field_separator"));
		// The file path is the stored source value with the fixed name patienten.csv appended.
		mySelectFile.setFile (prop.getProperty ("source") + "patienten.csv");
	}

	public void setFileLayoutIntoProperties (Properties prop) {
		// Writes "yes" or "no", the same spelling that setFileLayoutFromProperties recognises.
		prop.setProperty ("field_headline", (mySelectHeadline.isSelected ()? "yes" : "no"));
		prop.setProperty ("field_separator", mySelectSeparator.getSeparator ());
		// The stored "source" is the absolute path of the whole selected file; the CSV structure's
		// empty "file" entry makes the pool read exactly this file.
		File f = new File (mySelectFile.getFile ());
		prop.setProperty ("source", f.getAbsolutePath ());
	}

}
