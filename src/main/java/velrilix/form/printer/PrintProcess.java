package velrilix.form.printer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.SwingUtilities;

import velrilix.Velrilix;
import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.database.ValueSet;
import velrilix.factory.IconFactory;
import velrilix.form.PluginForm;
import velrilix.gui.MProgressBar;

public class PrintProcess implements AsynchronousRequester {
	private Vector myForms;
	private Vector myGeneralData;
	private Vector myAdditionalData;
	private boolean myPrintToScreen;
	private ActionListener myListener;
	private AsynchronousPrintJob myJob;
	private int mySize;
	private int nextIndex;
	private MProgressBar myProgress;

	// Intern schon PluginForms benutzen //
	public PrintProcess(Vector forms, Vector generalData, Vector additionalData,
			ActionListener listener) {
		this(null, forms, generalData, additionalData, listener);
	}

	/**
	 * Prints one form for every data set.
	 */
	public PrintProcess(PluginForm form, Vector generalData, Vector additionalData,
			ActionListener listener) {
		this(form, null, generalData, additionalData, listener);
	}

	protected PrintProcess(PluginForm form, Vector forms, Vector generalData,
			Vector additionalData, ActionListener listener) {
		myForms = forms;
		myGeneralData = generalData;
		myAdditionalData = additionalData;
		myListener = listener;
		myPrintToScreen = Printer.PRINT_TO_SCREEN;
		nextIndex = 0;

		// Definiere Anzahl zu druckender Formulare
		mySize = generalData.size();
		if (additionalData != null && additionalData.size() > generalData.size())
			mySize = additionalData.size();

		// Fülle Form Vektor mit modal definierten Werten
		if (myForms == null) {
			myForms = new Vector();
			// Repeats the single form at each index, so every index up to mySize has an entry.
			myForms.setSize(mySize);
			for (int i = 0; i < mySize; i++)
				myForms.setElementAt(form, i);
		}

		// ** Initiiere StatusBarDisplay, welches den Einzeljob darstellt und startet den ersten Job
		// **//
		if (mySize > 0) {
			myProgress = new MProgressBar(IconFactory.getIcon("buttonPrint"), null, 0, mySize
					- 1);
			Velrilix.screen.addStatusBarDisplay(myProgress);
			myJob = internalCreateNextJob();
			if (myJob != null)
				myJob.queue();
			else {
				// Without a first job no further jobDone call comes, so the progress bar is
				// cleared and the finish is reported here.
				Velrilix.screen.removeStatusBarDisplay(myProgress);
				notifyFinish();
			}
		} else
			notifyFinish();
	}

	private AsynchronousPrintJob internalCreateNextJob() {
		// Schon alle erstellt??? Dann abbrechen //
		if (nextIndex >= mySize)
			return null;

		// Für alle Daten Sätze Daten laden //
		ValueSet generalData = (nextIndex < myGeneralData.size() ? (ValueSet) myGeneralData
				.elementAt(nextIndex) : null);
		ValueSet additionalData = (myAdditionalData != null ? (nextIndex < myAdditionalData
				.size() ? (ValueSet) myAdditionalData.elementAt(nextIndex) : null) : null);

		// HIER DIE ERZEUGUNG DES ASYNCHRONOUSPRINTJOBS //
		PluginForm form = (PluginForm) myForms.elementAt(nextIndex);
		AsynchronousPrintJob newJob = new AsynchronousPrintJob(this, form,
				generalData, additionalData, myPrintToScreen);

		// Progress hochzählen und method verlassen //
		nextIndex++;
		myProgress.setValue(nextIndex);
		myProgress.setText("Drucke \"" + form.getTabName() + "\" (" + nextIndex + " von "
				+ mySize + "):");
		return newJob;
	}

	public final void jobDone(AsynchronousJob job) {
		// Only the current job in state 4 advances the chain; any other job or state leaves it
		// stopped.
		if (job == myJob && job.getState() == 4) {
			// Den neuen Printjob erzeugen und starten //
			myJob = internalCreateNextJob();
			if (myJob != null)
				myJob.queue();
			else {
				notifyFinish();
				Velrilix.screen.removeStatusBarDisplay(myProgress);
			}
		}
	}

	/**
	 * Sends "jobDone" to the listener, if one was given, on the event thread: after the form that
	 * started this process has kept it, since the last job may end before the constructor returns.
	 */
	private final void notifyFinish() {
		if (myListener != null)
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					myListener.actionPerformed(new ActionEvent(PrintProcess.this,
							ActionEvent.ACTION_PERFORMED, "jobDone"));
				}
			});
	}
}
