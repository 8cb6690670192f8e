/*
 * Combines two secure sources into one query source. Fields and main name come from the master
 * only, and the FROM clauses are joined as "master,slave". It is valid only if both sources were
 * valid at construction, when all values are fixed.
 */
package velrilix.database;

import java.util.Properties;

public class ConditionJoin extends ConcreteSecureRecordSource
{
    private NameSet myFields;
    private String myFrom;
    private boolean myIsValid;
    private String myMainName;
    
    public ConditionJoin( Database database, SecureRecordSource master, SecureRecordSource slave )
    {
    	super( database );
        myFields = master.getFields();
        myIsValid = master.isValid() && slave.isValid();
        myFrom = master.getFrom() + "," + slave.getFrom();
        myMainName = master.getMainName();
    }
    
	public NameSet getFields()
	{
		return myFields;
	}

	public String getFrom()
	{
		return myFrom;
	}
	
	public String getMainName()
	{
		return myMainName;
	}

	public Properties getProperties()
	{
		return null;
	}

	public boolean isValid()
	{
		return myIsValid;
	}
}
