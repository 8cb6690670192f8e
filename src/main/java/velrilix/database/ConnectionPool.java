package velrilix.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class ConnectionPool
{
	public static final int ALL = 0;
	public static final int SQL = 1;
	public static final int CSV = 2;
	
	public static final String CONNECTION_PATH = "data/connect/";
	public static final String CONNECTION_EXTENSION = ".properties";
	public static final String CONNECTION_FILE_PROPERTY = "connection_file";
	
	private static final String CLASS_CSV = "csv";
	private static final String CLASS_SQL = "sql";
	
	/**
	 * reloadConnections replaces these lists with new vectors rather than clearing them, so a
	 * vector obtained earlier keeps its old contents.
	 */
	private	static Vector availableConnections;
	static private Vector availableSQL;
	static private Vector availableCSV;
	
	
	static
	{
		reloadConnections();
	}
	
	
	public static CSVFilePool createCSVFilePool( Properties prop )
	{
		CSVFilePool result = null;
		
		if ( prop != null  &&  CLASS_CSV.equalsIgnoreCase( prop.getProperty( "class", "undef" ) ) )
			result = new CSVFilePool( prop );
		
		return result;
	}
	
	
	public static RecordSourceFactory createRecordSourceFactory( Properties prop )
	{
		// SQL is tried first, then CSV. The result is null when the class is neither.
		RecordSourceFactory result = createSQLTablePool( prop );
		if ( result == null )
			result = createCSVFilePool( prop );
		return result;
	}
	
	
	public static Database createSQLTablePool( Properties prop )
	{
		Database result = null;
		
		// The "undef" default ensures a missing class never matches.
		if ( prop != null  &&  CLASS_SQL.equalsIgnoreCase( prop.getProperty( "class", "undef" ) ) )
			result = new Database( prop );
		
		return result;
	}
	
	
	public static Vector getAvailableConnections( int type )
	{
		switch ( type )
		{
		case 0							:
			return availableConnections;
		case 1							:
			return availableSQL;
		case 2							:
			return availableCSV;
		// Any type other than ALL, SQL or CSV gets a new empty vector.
		default							:
			return new Vector();
		}
	}
	
	
	public static Properties getConnection( String name )
	{
		Properties p;
		Iterator props;
		
		props = availableConnections.iterator();
		// The name is given without its extension and compared case-insensitively, so "main"
		// matches "MAIN.properties".
		name += CONNECTION_EXTENSION;
		
		while ( props.hasNext() )
		{
			p = (Properties)props.next();
			if ( name.equalsIgnoreCase( p.getProperty( CONNECTION_FILE_PROPERTY ) ) )
				return p;
		}
		
		return null;
	}

	
	public final static void reloadConnections()
	{
		Properties defaultP = new Properties();
		
		availableConnections = new Vector();
		availableSQL = new Vector();
		availableCSV = new Vector();
		
		try
		{
			// If the default file cannot be read, the exception skips the whole loop and all three
			// lists stay empty. An error on a later file stops the loop, leaving only the files
			// read before it.
			defaultP.load( new FileInputStream( CONNECTION_PATH + "default" + CONNECTION_EXTENSION ) );
		
			File connectionPath = new File( CONNECTION_PATH );
			String[] files = connectionPath.list( new ConnectionFileFilter() );
			
			for ( int i=0; i<files.length; i++ )
			{
				if ( ! "default.properties".equalsIgnoreCase( files[i] ) )
				{
					// each connection falls back on the default settings
					Properties p = new Properties( defaultP );
					p.load( new FileInputStream( CONNECTION_PATH + files[i] ) );
					
					// Records the source file name, which getConnection matches against.
					p.setProperty( CONNECTION_FILE_PROPERTY, files[i] );
					
					availableConnections.add( p );
					
					if ( "sql".equalsIgnoreCase( p.getProperty( "class" ) ) )
						availableSQL.add( p );
					if ( "csv".equalsIgnoreCase( p.getProperty( "class" ) ) )
						availableCSV.add( p );
				}
			}
		}
		catch ( IOException e )
		{
			System.out.println( "Database.reloadConnections(0) : IOException !!!" );
			e.printStackTrace();
		}
	}

	
	private static class ConnectionFileFilter implements FilenameFilter
	{
		public boolean accept( File pathname, String name )
		{
			return name.toLowerCase().endsWith( CONNECTION_EXTENSION );
		}
	}
}
