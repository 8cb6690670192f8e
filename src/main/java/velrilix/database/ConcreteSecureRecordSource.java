/*
 * Abstract base that routes each query to the Database, passing itself as the source and, unless
 * the caller supplies one, the subclass's getFields() as the field set. getSecureRecord uses the
 * database's single-record lookup, which declares exceptions for no match and for several matches.
 */
package velrilix.database;

import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.filter.Filter;

public abstract class ConcreteSecureRecordSource extends ConcreteRecordChangeSubject implements SecureRecordSource
{
    protected Database myDatabase = null;
    protected ConcreteSecureRecordSource( Database theDatabase )
    {
    	super();
    	
    	myDatabase = theDatabase;
    }
    
    Database getDatabase()
    {
        return myDatabase;
    }

    public Vector getRecords(NameSet fields, Filter f)
	{
		return myDatabase.getRecords( fields, fields, this, f );
	}

	public Vector getRecords( Filter f)
	{
		return myDatabase.getRecords( getFields(), getFields(), this, f );
	}

	public Vector getRecords()
	{
		// A null filter asks for all records.
		return myDatabase.getRecords( getFields(), getFields(), this, null );
	}
	
	public ValueSet getSecureRecord(Filter f) throws NoRecordsException, MultipleRecordsException
	{
		return myDatabase.getSecureRecord(getFields(), this, f);
	}
}
