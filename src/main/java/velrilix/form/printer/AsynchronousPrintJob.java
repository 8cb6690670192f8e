/*
 * Prints one form with one pair of data sets as a background job on an executor that all jobs
 * share. doJob fetches the form's print layout and fills in the values. It hides the pages flagged
 * in the data sets, builds a book, prints it and records OK or ERROR. A problem-area form also has
 * its print outcome recorded. queue hands the job to the executor only while the job's state is
 * below 1.
 */
package velrilix.form.printer;

import java.awt.print.Book;

import velrilix.async.AsynchronousExecutor;
import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.database.ValueSet;
import velrilix.form.PluginForm;
import velrilix.form.ProblemAreaForm;

public class AsynchronousPrintJob extends AsynchronousJob {
	private PluginForm						myForm;
	private ValueSet						myGeneralData;
	private ValueSet						myAdditionalData;
	private boolean							myPrintToScreen;
	private int                             myResult;
	/**
	 * A single static executor is shared by every print job instance.
	 */
	private static final AsynchronousExecutor	staticExecutor		 = new AsynchronousExecutor();

	public AsynchronousPrintJob(AsynchronousRequester requester,
			PluginForm form, ValueSet generalData, ValueSet additionalData,
			boolean toScreen) {
		super(requester);
		myForm = form;
		myGeneralData = generalData;
		myAdditionalData = additionalData;
		myPrintToScreen = toScreen;
		// The result stays NONE until doJob has run, so getResult can tell an unfinished job from
		// a finished one.
		myResult = NONE;
	}

	protected synchronized void doJob() {
		// ** Drucklayout holen und autom. Werte einfügen **//
		MPrintLayout pLayout = Printer.getPrintLayout(myForm.getFormLayout());
		myForm.fillIntoForm(pLayout.layoutInstance, myGeneralData,
				myAdditionalData);
		// Either data set may be null. When both are given, the second call sets every page's flag
		// again, so the additional data's suppress values decide the outcome.
		if (myGeneralData != null)
			pLayout.hidePages(myGeneralData);
		if (myAdditionalData != null)
			pLayout.hidePages(myAdditionalData);
		Book bookToPrint = Printer.createBook(pLayout);
		boolean success = Printer.printBook(bookToPrint, false, myPrintToScreen, myForm.getName());
		if (myForm instanceof ProblemAreaForm)
			Printer.setPrinted(((ProblemAreaForm) myForm).getProblemArea(), myGeneralData, myAdditionalData, success, myPrintToScreen);
		myResult = ( success ? OK : ERROR );
	}
	
	public static final int NONE = 1;
	public static final int OK = 0;
	public static final int ERROR = -1;
	
	/**
	 * Welches Ergebnis hatte dieser Job?
	 * @return NONE, OK oder ERROR
	 */
	public final int getResult() {
		return myResult;
	}

	public void queue() {
		if (super.getState() < 1) {
			staticExecutor.queueJob(this);
		}
	}
}
