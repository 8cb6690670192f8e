/*
 * Record source backed by one CSV file described by a Properties configuration. Reading is
 * delegated to the owning CSVFilePool, and a filter is applied to the loaded records in memory.
 * The static write method dumps records as lines of separator-joined text.
 */
package velrilix.database;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.filter.Filter;

public class CSVFile extends ConcreteRecordChangeSubject implements RecordSource
{
	private String			myName;
	private String			myDescription;
	private String			myExplanation;
	
	private Properties		myConfig;
	
	private String			myFileName;
	private NameSet			myFields;
	
	private CSVFilePool 	myPool;
	
	public CSVFile( CSVFilePool pool, Properties config )
	{
		super();
		
		myPool = pool;
		myConfig = config;
		
		myName = myConfig.getProperty( "name" );
		
		myFileName = myConfig.getProperty( "file" );
		
		// An explicit "file" setting takes priority. Otherwise the name gives the file, so "lab"
		// becomes "lab.csv". If both are missing, the file name stays null.
		if ( myFileName == null  &&  myName != null )
			myFileName = myName + ".csv";
		
		myDescription = myConfig.getProperty( "description" );
		myExplanation = myConfig.getProperty( "explanation" );
		
		myFields = new NameSet( myConfig.getProperty( "fields" ) );
	}
	
	
	public String getDescription()
	{
		return myDescription;
	}

	public String getExplanation()
	{
		return myExplanation;
	}

	public NameSet getFields()
	{
		return myFields;
	}
	/**
	 * A file source has no FROM clause, so this returns null.
	 */
	public String getFrom()
	{
		return null;
	}
	
	public String getFileName()
	{
		return myFileName;
	}
	
	public String getName()
	{
		return myName;
	}

	public Properties getProperties()
	{
		return myConfig;
	}
	
	public Vector getRecords( Filter f )
	{
		// The whole file is loaded, then f.apply narrows the vector. A null filter returns every
		// record.
		Vector result = getRecords();
		if ( f != null )
			f.apply( result );
		return result;
	}
	
	public Vector getRecords()
	{
		return myPool.getRecords( this );
	}
	
	public boolean isValid()
	{
		
		return true;
	}
	
	/**
	 * Returns true once the file is written, or false after printing a message on an IOException.
	 * The header line uses getName(0), so a non-null fields argument is expected to hold at least
	 * one name.
	 */
	static public boolean write( String filename, Vector data, String separator, NameSet fields )
	{
		try
		{
			// Passing false overwrites any existing file.
			FileWriter out = new FileWriter( filename, false );
			
			// Uses the platform line separator, with "\n" as the fallback.
			String newline = System.getProperty( "line.separator", "\n" );
			
			if ( fields != null )
			{
				StringBuffer buf = new StringBuffer();
				buf.append( fields.getName( 0 ) );
				for ( int i=1; i<fields.getNameNumber(); i++ )
				{
					buf.append( separator );
					buf.append( fields.getName( i ) );
				}
				buf.append( newline );
				out.write( buf.toString() );
			}
			
			if ( data != null )
			{
				Iterator records = data.iterator();
				
				while ( records.hasNext() )
				{
					ValueSet record = (ValueSet)records.next();
					if ( record != null )
					{
						StringBuffer buf = new StringBuffer();
						// A null value writes nothing between separators, so "a", null, "c" with
						// ";" becomes "a;;c".
						if ( record.getValue( 0 ) != null )
							buf.append( record.getValue( 0 ) );
						for ( int i=1; i<record.getValueNumber(); i++ )
						{
							buf.append( separator );
							if ( record.getValue( i ) != null )
								buf.append( record.getValue( i ) );
						}
						// A line break is added only when another element follows, so the last
						// record ends without one.
						if ( records.hasNext() )
							buf.append( newline );
						out.write( buf.toString() );
					}
				}
			}
			out.close();
			
			return true;
		}
		catch ( IOException e )
		{
			System.out.println( "CSVFile.write(...) : cannot create file" );
		}
		
		return false;
	}
}
