/*
 * Factory for CSVFile sources. Each name is resolved lazily from a structure file at
 * structure_path + name + ".properties" and cached. getRecords reads the data file at source +
 * file name and maps columns to target fields either through a header line or by position. It
 * splits each line on the field separator and fills instituts_nr from Configuration when a row
 * lacks it. A load failure shows a dialog and yields null or an empty vector.
 */
package velrilix.database;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import velrilix.Configuration;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

public class CSVFilePool implements RecordSourceFactory
{
	private static final String PROPERTY_DATA_PATH = "source";
	private static final String PROPERTY_FIELD_SEPARATOR = "field_separator";
	private static final String PROPERTY_HEADLINE = "field_headline";
	private static final String PROPERTY_STRUCTURE_PATH = "structure_path";

	private static final String FIELD_SEPARATOR_DEFAULT = ",";
	private static final String STRING_SEPARATOR_DEFAULT = null;
	
	private static final String STRUCTURE_FILE_EXTENSION = ".properties";
	
	private NameSet			myFileNames;
	
	private Hashtable		myFiles;
	
	private Properties		myConfig;
	
	
	public CSVFilePool( Properties config )
	{
		super();

		myConfig = config;
		
		// Caches the loaded CSVFile objects, keyed by source name.
		myFiles = new Hashtable( 20 );

		myFileNames = new NameSet( myConfig.getProperty( "sources" ) );
	}

	
	public void connect()
	{
	}
	
	public CSVFile getCSVFile( String name )
	{
		CSVFile returnFile = null;
		
		if ( name != null )
		{
			returnFile = (CSVFile)myFiles.get( name );
			if ( returnFile == null )
			{
				// The parts are joined without a separator, so structure_path must end with one:
				// "conf/" + "lab" + ".properties" gives "conf/lab.properties".
				String configFileName = getStructurePath() + name + STRUCTURE_FILE_EXTENSION;
				
				try
				{
					FileInputStream inFile;
					inFile = new FileInputStream( configFileName );
					
					Properties fileConfig = new Properties();
					
					fileConfig.load( inFile );
					
					returnFile = new CSVFile( this, fileConfig );
					
					// Only successful loads are cached, so a failed name is tried again on the
					// next call.
					myFiles.put( name, returnFile );
				}
				catch ( IOException e )
				{
					Message m = new Message( "Fehler beim Laden der CSV-Datei",
												"Die Konfigurationsdatei [" + configFileName + "] mit der Strukturbeschreibung für die Datei [" + name + "] wurde nicht gefunden.",
												2,
												"CSVFilePool.getCSVFile()",
												e.getMessage() );
					MDialog.showOkDialog( m );
					returnFile = null;
				}
			}
		}
		
		return returnFile;
	}
	
	
	public Properties getConfiguration()
	{
		return myConfig;
	}

	private String getDataPath()
	{
		return myConfig.getProperty( PROPERTY_DATA_PATH );
	}

	private String getFieldSeparator()
	{
		return myConfig.getProperty( PROPERTY_FIELD_SEPARATOR, FIELD_SEPARATOR_DEFAULT );
	}
	
	private boolean getHeadlines()
	{
		// Header mode is on only for "yes", in any case. A missing or other value means no header.
		return "yes".equalsIgnoreCase( myConfig.getProperty( PROPERTY_HEADLINE ) );
	}
	
	public RecordSource getRecordSource( String name )
	{
		return getCSVFile( name );
	}
	
	/**
	 * Package-private entry point used by CSVFile.getRecords.
	 */
	Vector getRecords( CSVFile file )
	{
		Vector result = new Vector();
		
		int[] mapping = null;
		
		NameSet targetFields = file.getFields();
		
		TextInputFile input = null;
		
		String inputFileName = getDataPath() + file.getFileName();
		
		try
		{
			input = new TextInputFile( inputFileName );
		}
		catch ( IOException e )
		{
			Message m = new Message( "Fehler beim Laden von CSV-Datei",
										"Die Datei [" + inputFileName + "] ist nicht vorhanden oder kann nicht gefunden werden.",
										2,
										"CSVFilePool.getRecords(...)" );
			MDialog.showOkDialog( m );
			
			// If the data file cannot be opened, the dialog is shown and an empty vector is
			// returned instead of null.
			return result;
		}
		
		
		// map each column of the file to the index of the target field
		if ( getHeadlines() )
		{
			NameSet fields = new NameSet( input.readLine(), getFieldSeparator() );
			
			// mapping[i] holds the target index of file column i. For example, header "b,a"
			// against fields "a,b" gives {1,0}.
			mapping = new int[fields.getNameNumber()];
			for ( int i=0; i<mapping.length; i++ )
				mapping[i] = targetFields.getIndex( fields.getName( i ) );
		}
		else
		{
			// With no header, the mapping is identity: column i fills field i.
			mapping = new int[targetFields.getNameNumber()];
			for ( int i=0; i<mapping.length; i++ )
				mapping[i] = i;
		}
		
		String text = input.readLine();
		while ( text != null )
		{
			ValueSet record = targetFields.createStringSet();
			
			int startIndex;
			int wordIndex = 0;
			String word;
			// Each step skips the word plus the separator. "x,,y" with "," gives startIndex 0
			// ("x"), then 2 (""), then 3 ("y"), then 4, where the loop ends. A trailing empty
			// field after a final separator produces no value, and an empty line produces none.
			for ( startIndex = 0; startIndex < text.length(); startIndex += word.length() + getFieldSeparator().length() )
			{
				int sepIndex = text.indexOf( getFieldSeparator(), startIndex );
				
				if ( sepIndex >= 0 )
					word = text.substring( startIndex, sepIndex );
				else
					word = text.substring( startIndex );
					
				record.setValue( mapping[wordIndex++], word );
			}
			// The institute number from Configuration fills only rows where the file gave none.
			if ( record.getValue( "instituts_nr" ) == null )
				record.setValue( "instituts_nr", Integer.toString( Configuration.getInstituteNumber() ) );
			
			result.add( record );

			text = input.readLine();
		}
		
		return result;
	}
	
	private String getStructurePath()
	{
		return myConfig.getProperty( PROPERTY_STRUCTURE_PATH );
	}
	
	public boolean isValid()
	{
		return true;
	}
}
