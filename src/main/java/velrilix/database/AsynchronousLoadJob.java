/*
 * Loads one record from a SecureRecordSource as a job on a single executor shared by all load
 * jobs. queue() hands the job to that executor. doJob() fetches the record and records a result
 * code, which callers read through getResult() and getRecord(). cancel() detaches the requester,
 * removes the job from the executor and marks it CANCELED.
 */
package velrilix.database;

import velrilix.async.AsynchronousExecutor;
import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.database.filter.Filter;

public class AsynchronousLoadJob extends AsynchronousJob
{
	private static final AsynchronousExecutor myLoader = new AsynchronousExecutor();
	
	public final static int CANCELED = -3;
	public final static int ERROR = -2;
	public final static int NONE = 1;
	public final static int OK = 0;
	
	private Filter myFilter;
	/**
	 * Stays NONE until doJob or cancel sets it.
	 */
	private int myResult = NONE;
	private SecureRecordSource mySource;
	
	private ValueSet myRecord = null;
	
	public AsynchronousLoadJob( SecureRecordSource source, Filter filter, AsynchronousRequester requester )
	{
		this( source, filter, requester, 0 );
	}
	
	public AsynchronousLoadJob( SecureRecordSource source, Filter filter, AsynchronousRequester requester, int delay )
	{
		super( requester, delay );
		
		mySource = source;
		myFilter = filter;
	}
	
	
	public void cancel()
	{
		// The requester is detached before the job is removed from the executor.
		super.setRequester( null );
		myLoader.removeJob( this );
		myResult = CANCELED;
	}
	
	
	public synchronized void doJob()
	{
		try
		{
			myRecord = mySource.getSecureRecord( myFilter );
			// A null record counts as ERROR, the same as a RecordNumberException.
			myResult = (myRecord != null) ? OK : ERROR;
		}
		catch ( RecordNumberException e )
		{
			myResult = ERROR;
		}
		
	}
	
	
	public ValueSet getRecord()
	{
		return myRecord;
	}

	
	public int getResult()
	{
		return myResult;
	}
	
	
	public void queue()
	{
		myLoader.queueJob( this );
	}
}
