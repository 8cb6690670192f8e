/*
 * Schedules a call that makes the problem area build its form, handing the asynchronous job base
 * class a fixed delay of 300.
 */
package velrilix.form;

import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.domain.ProblemArea;

public class AsynchronousCreateFormJob extends AsynchronousJob
{		
	private static final int DEFAULT_DELAY				= 300;

	private ProblemArea		myArea;
	
	public AsynchronousCreateFormJob(ProblemArea theArea, AsynchronousRequester theRequester)
	{
	  super(theRequester, DEFAULT_DELAY);

		myArea = theArea;
	}

	protected void doJob()
	{
		// invoke form
		myArea.getForm();
	}
}
