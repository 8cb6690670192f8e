/*
 * Builds the application menu bar with file, print and debug menus and handles every item's action
 * in one place. registerMenuItem adds an item to its menu and makes this bar its listener, so the
 * order of these calls sets the menu order. actionPerformed compares the event source with each
 * item field and mostly shows a view looked up by key from PluginViewFactory. The static
 * Printer.PRINT_TO_SCREEN flag follows the checkbox from construction on, and the debug menu is
 * shown only in debug mode.
 */
package velrilix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import velrilix.Configuration;
import velrilix.Velrilix;
import velrilix.factory.PluginViewFactory;
import velrilix.form.printer.Printer;
import velrilix.gui.dialog.MDialog;
import velrilix.view.pluginview.PluginViewer;

public class MMainMenuBar extends JMenuBar implements ActionListener
{	
	/* Menuitems */
	/* Datei */
	private JMenuItem mFileImportPatients = new JMenuItem("Patientendaten");
	private JMenuItem mFileImportOldTables = new JMenuItem("Referenzdaten");
	private JMenuItem mFileImportOldVersion = new JMenuItem("Datenübernahme von V1.5/1.6");
	private JMenuItem mFileExportAddk = new JMenuItem("ADDK-Bögen");
	private JMenuItem mFileExportDiabetesCheck = new JMenuItem("Diabetes-Check");
	private JMenuItem mFileExportDiabetes = new JMenuItem("Diabetes-Export");
	private JMenuItem mFileExportModules = new JMenuItem("Moduldaten");
	private JMenuItem mFileInfo = new JMenuItem("Info");
	private JMenuItem mFileExit = new JMenuItem("Beenden");
	
	/* Druck */
	private JMenuItem mPrintInfoSheet = new JMenuItem("Problemblätter");
	private JMenuItem mPrintAddk = new JMenuItem("Addk-Bögen");
	private JMenuItem mPrintDiabetesCheck = new JMenuItem("Diabetes-Check");
	private JMenuItem mPrintModules = new JMenuItem("Module");
	private JMenuItem mPrintPageSetup = new JMenuItem("Seitenränder einstellen");
	private JCheckBoxMenuItem mPrintToScreen = new JCheckBoxMenuItem("Auf Bildschirm drucken");
	
	/* Debug */
	private JRadioButtonMenuItem mDebugLevelMessage			= new JRadioButtonMenuItem("Message");
	private JRadioButtonMenuItem mDebugLevelWarning			= new JRadioButtonMenuItem("Warning");
	private JRadioButtonMenuItem mDebugLevelCritical		= new JRadioButtonMenuItem("Critical");
	private JRadioButtonMenuItem mDebugLevelNone			= new JRadioButtonMenuItem("None");	
	
	private PluginViewer myPluginViewer;
		
	public MMainMenuBar(PluginViewer viewer)
	{
		myPluginViewer = viewer;
		JMenu mFile = new JMenu("Datei");
		
		JMenu mFileImport = new JMenu("Importieren");
		registerMenuItem(mFileImportPatients, mFileImport);
		registerMenuItem(mFileImportOldTables, mFileImport);
		// Reference-data import and the old-version takeover stay visible but disabled for users
		// who are not administrators.
		mFileImportOldTables.setEnabled(Configuration.isAdmin());
		registerMenuItem(mFileImportOldVersion, mFileImport);
		mFileImportOldVersion.setEnabled(Configuration.isAdmin());
		mFile.add(mFileImport);
		
		JMenu mFileExport = new JMenu("Exportieren");
		registerMenuItem(mFileExportAddk, mFileExport);
		registerMenuItem(mFileExportDiabetesCheck, mFileExport);
		registerMenuItem(mFileExportDiabetes, mFileExport);
		registerMenuItem(mFileExportModules, mFileExport);
		mFile.add(mFileExport);
		
		registerMenuItem(mFileInfo, mFile);
		registerMenuItem(mFileExit, mFile);
		mFile.add(mFileExit);
						
		this.add(mFile);
		
		JMenu mPrint = new JMenu("Drucken");
		registerMenuItem(mPrintInfoSheet, mPrint);
		registerMenuItem(mPrintAddk, mPrint);
		registerMenuItem(mPrintDiabetesCheck, mPrint);
		registerMenuItem(mPrintModules, mPrint);
		mPrint.addSeparator();
		registerMenuItem(mPrintPageSetup, mPrint);
		mPrint.addSeparator();
		registerMenuItem(mPrintToScreen, mPrint);
		// Print-to-screen starts checked only in debug mode, and the printer flag is synced at
		// once so it matches the checkbox before any click.
		mPrintToScreen.setSelected(Configuration.isDebugMode());
		Printer.PRINT_TO_SCREEN = mPrintToScreen.isSelected();
		this.add(mPrint);
		
		JMenu mDebug = new JMenu("Debug");
		// The group lets only one level be selected at a time.
		ButtonGroup group = new ButtonGroup();
		group.add(mDebugLevelMessage);
		group.add(mDebugLevelWarning);
		group.add(mDebugLevelCritical);
		group.add(mDebugLevelNone);
		// This only marks the button; no level is sent to Velrilix.screen until the user picks an
		// item.
		mDebugLevelNone.setSelected(true);
		
			JMenu mDebugLevel = new JMenu("Message level");
			registerMenuItem(mDebugLevelMessage, mDebugLevel);
			registerMenuItem(mDebugLevelWarning, mDebugLevel);
			registerMenuItem(mDebugLevelCritical, mDebugLevel);
			registerMenuItem(mDebugLevelNone, mDebugLevel);
		mDebug.add(mDebugLevel);

		// The debug items are created and wired either way, but the menu is only added to the bar
		// in debug mode.
		if (Configuration.isDebugMode())
		{
			this.add(mDebug);
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{	
		// The checks are separate ifs rather than else-ifs, but each compares against a different
		// item, so one event runs at most one branch.
		if (e.getSource() == mFileExit)
		{
			Velrilix.terminate(0);
		}

		if (e.getSource() == mFileInfo)
		{
			MDialog dialog = new MDialog(new JLabel(new ImageIcon("data/icons/info.gif")), -1, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
			dialog.setVisible(true);
		}

		/* IMPORT */
		if (e.getSource() == mFileImportPatients)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("importPatientsOnly"));
		}
		if (e.getSource() == mFileImportOldTables)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("importCopy"));
		}
		if (e.getSource() == mFileImportOldVersion)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("importOldVersion"));
		}
		/* EXPORT */
		if (e.getSource() == mFileExportAddk)
		{
			// The ADDK export opens the same printAddk view as the print menu entry, and the
			// diabetes-check export likewise shares printDiabetesCheck.
			myPluginViewer.setView(PluginViewFactory.getPluginView("printAddk"));
		}
		if (e.getSource() == mFileExportDiabetesCheck)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("printDiabetesCheck"));
		}
		if (e.getSource() == mFileExportDiabetes)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("exportDiabetes"));
		}
		if (e.getSource() == mFileExportModules)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("exportDomains"));
		}
		/* PRINT */
		if (e.getSource() == mPrintAddk)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("printAddk"));
		}
		if (e.getSource() == mPrintDiabetesCheck)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("printDiabetesCheck"));
		}
		if (e.getSource() == mPrintModules)
		{
			// As the tree's nodes do, so that the view loads its patients when it opens.
			PluginViewFactory.getPluginView("printAreas").setData(null);
			myPluginViewer.setView(PluginViewFactory.getPluginView("printAreas"));
		}
		if (e.getSource() == mPrintInfoSheet)
		{
			myPluginViewer.setView(PluginViewFactory.getPluginView("printInfoSheet"));
		}
		if (e.getSource() == mPrintPageSetup)
		{
			// Page setup opens the printer's paper dialog instead of changing the view.
			Printer.paperDialog();
		}
		if (e.getSource() == mPrintToScreen)
		{
			// A checkbox item has already toggled when its action fires, so isSelected gives the
			// new state.
			Printer.PRINT_TO_SCREEN = mPrintToScreen.isSelected();
		}
		
		/* DEBUG */
		if (e.getSource() == mDebugLevelMessage)
		{
			// Message, Warning, Critical and None map to levels 0 to 3 in that order.
			Velrilix.screen.setDebugOutputLevel(0);
		}
		if (e.getSource() == mDebugLevelWarning)
		{
			Velrilix.screen.setDebugOutputLevel(1);
		}
		if (e.getSource() == mDebugLevelCritical)
		{
			Velrilix.screen.setDebugOutputLevel(2);
		}
		if (e.getSource() == mDebugLevelNone)
		{
			Velrilix.screen.setDebugOutputLevel(3);
		}
		
	}
	
	private void registerMenuItem(JMenuItem item, JMenu menu)
	{
		// Adding to the menu and subscribing happen together, so an item only reacts if it went
		// through this method.
		menu.add(item);
		item.addActionListener(this);
	}
}
