/*
 * Shared controls for import forms: source and target database selectors, a table combo box for
 * each side, a replacement-strategy chooser and an empty filter panel. Layouts place these
 * components through the component getters. Callers then read the user's choices through the value
 * getters, which pass through to the selectors and combo boxes, so each value reflects the
 * component state at the time of the call.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import velrilix.gui.MComboBox;
import velrilix.gui.MReplacementStrategy;
import velrilix.gui.SelectDatabase;

public class ImporterLayoutInstance
extends ConcreteLayoutInstance {

	/**
	 * Single-cell panel that importers fill with their own filter controls.
	 */
	private JPanel myFilterPanel;
    private SelectDatabase mySelectSourceDatabase = new SelectDatabase (0, true);
    private JComboBox      mySelectSourceTable;
    private SelectDatabase mySelectTargetDatabase = new SelectDatabase (0, false);
    private JComboBox      mySelectTargetTable    = new MComboBox ();
    private MReplacementStrategy myStrategy;

	public ImporterLayoutInstance () {
		super ();
		mySelectSourceTable = new MComboBox ();
		myStrategy = new MReplacementStrategy ();
		// GridLayout with one row, one column and no gaps, so a single child placed in the panel
		// fills all of it.
		myFilterPanel = new JPanel (new GridLayout (1, 1, 0, 0));
	}

	/**
	 * Pass through the structure-check flag held by each database selector.
	 */
	public boolean getCheckSourceDatabase () {
		return mySelectSourceDatabase.getCheckStructure ();
	}
	public boolean getCheckTargetDatabase () {
		return mySelectTargetDatabase.getCheckStructure ();
	}
	public JPanel getFilterPanel () {
		return myFilterPanel;
	}
	public SelectDatabase getSelectSourceDatabase () {
		return mySelectSourceDatabase;
	}
	public JComboBox getSelectSourceName () {
		return mySelectSourceTable;
	}
	public JComponent getSelectStrategy () {
		return myStrategy;
	}
	public SelectDatabase getSelectTargetDatabase () {
		return mySelectTargetDatabase;
	}
	public JComboBox getSelectTargetName () {
		return mySelectTargetTable;
	}
	/**
	 * Connection properties of whichever source connection is currently selected.
	 */
	public Properties getSourceDatabase () {
		return mySelectSourceDatabase.getSelectedConnectionProperties ();
	}
	public String getSourceName () {
		// JComboBox returns null when nothing is selected, so this can return null; a non-String
		// item would fail the cast.
		return (String) mySelectSourceTable.getSelectedItem ();
	}
	/**
	 * Integer code of the chosen replacement strategy as reported by the strategy component.
	 */
	public int getStrategy () {
		return myStrategy.getReplacementStrategy ();
	}
	public Properties getTargetDatabase () {
		return mySelectTargetDatabase.getSelectedConnectionProperties ();
	}
	public String getTargetName () {
		return (String) mySelectTargetTable.getSelectedItem ();
	}
}
