/*
 * Presents a fixed seven-table join around patienten as a record source. A static block builds the
 * shared field set and the link filter once, for all instances. Each field is stored under its
 * bare column name with the table-qualified column as its alias. getRecords hands the field set,
 * the link filter (plus any caller filter) and this source to the Database, which runs the query.
 */
package velrilix.database;

import java.util.Properties;
import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;

public class AddkJoin extends ConcreteRecordChangeSubject implements RecordSource
{
	/**
	 * Receives every query. Set once in the constructor.
	 */
	private Database myDatabase;
	
	/**
	 * These table names must match the ones used in the appendNames calls and in the link filter
	 * below.
	 */
	private final static String FROM =	"" +
					"patienten," +
					"diabetes_arzt_aufnahme," +
					"diabetes_arzt_entlassung," +
					"diabetes_patient_aufnahme," +
					"basisblatt_arzt_aufnahme," +
					"basisblatt_patient_aufnahme," +
					"arbeitsplatz_patient_aufnahme";
	

	/**
	 * The order of the columns, array by array, fixes each field's position in myFields.
	 */
	private final static String[]	FIELDS_PAT = { "instituts_nr", "geschlecht", "aufn_nr", "geb_datum", "aufn_datum", "entl_datum", "vorname", "nachname" };

	private final static String[]	FIELDS_AD1 = { "ad1ja", "ad1dt", "ad1fne", "ad1fht", "ad1fed", "ad1fhi", "ad1frp", "ad1fdl", "ad1fnp", "ad1fkh", "ad1fav", "ad1inp", "ad1int", "ad1sh", "ad1bg", "ad1gi", "ad1bb", "ad1aah" };
	private final static String[]	FIELDS_AD2 = { "ad2aid", "ad2ahy", "ad2bgh", "ad2air", "ad2abe", "ad2hba", "ad2adf", "ad2aan", "ad2kre", "ad2asa", "ad2agb", "ad2abl", "ad2aep", "ad2eit", "ad2em", "ad2ed", "ad2aah" };
	private final static String[]	FIELDS_PD1 = { "pd1uzz" };

	private final static String[]	FIELDS_AB1 = { "ab1kf", "ab1mo", "ab1ag", "ab1gr" };
	private final static String[]	FIELDS_PB1 = { "pb1a1", "pb1su", "pb1sa", "pb1sd" };

	private final static String[]	FIELDS_PA1 = { "pa1ps", "pa1pk", "pa1pa", "pa1pg" };
                          
	/**
	 * Shared by all instances and filled once in the static block. It holds 8+18+17+1+4+4+4 = 56
	 * names.
	 */
	private static NameSet myFields;
	
	/**
	 * Shared across instances. Each call to getRecords reads it but does not change it.
	 */
	private static ComposedFilter myLinkFilter;
	
	
	public AddkJoin( Database db )
	{
		super();
		
		myDatabase = db;
	}
	
	
	static
	{
		// The NameSet is sized to the exact total, so a new column array must be added to this sum
		// as well as appended below.
		int size = FIELDS_PAT.length + FIELDS_AD1.length + FIELDS_AD2.length + FIELDS_PD1.length + FIELDS_AB1.length + FIELDS_PB1.length + FIELDS_PA1.length;
		myFields = new NameSet( size );
		
		int pos = 0;
		// Each call returns the next free slot. patienten fills slots 0 to 7 and returns 8, then
		// diabetes_arzt_aufnahme fills 8 to 25 and returns 26.
		pos = appendNames( myFields, pos, FIELDS_PAT, "patienten" );
		
		pos = appendNames( myFields, pos, FIELDS_AD1, "diabetes_arzt_aufnahme" );
		pos = appendNames( myFields, pos, FIELDS_AD2, "diabetes_arzt_entlassung" );
		pos = appendNames( myFields, pos, FIELDS_PD1, "diabetes_patient_aufnahme" );
		
		pos = appendNames( myFields, pos, FIELDS_AB1, "basisblatt_arzt_aufnahme" );
		pos = appendNames( myFields, pos, FIELDS_PB1, "basisblatt_patient_aufnahme" );
		
		pos = appendNames( myFields, pos, FIELDS_PA1, "arbeitsplatz_patient_aufnahme" );
		
		
		// join every table to patienten via institute and admission number
		myLinkFilter = new ComposedFilter();
		myLinkFilter.addFilter( new FieldFilter( "patienten.instituts_nr", 0, "diabetes_arzt_aufnahme.instituts_nr" ) );
		myLinkFilter.addFilter( new FieldFilter( "patienten.aufn_nr", 0, "diabetes_arzt_aufnahme.aufn_nr" ) );
		
		myLinkFilter.addFilter( new FieldFilter( "patienten.instituts_nr", 0, "diabetes_arzt_entlassung.instituts_nr" ) );
		myLinkFilter.addFilter( new FieldFilter( "patienten.aufn_nr", 0, "diabetes_arzt_entlassung.aufn_nr" ) );
		
		myLinkFilter.addFilter( new FieldFilter( "patienten.instituts_nr", 0, "diabetes_patient_aufnahme.instituts_nr" ) );
		myLinkFilter.addFilter( new FieldFilter( "patienten.aufn_nr", 0, "diabetes_patient_aufnahme.aufn_nr" ) );
		
		myLinkFilter.addFilter( new FieldFilter( "patienten.instituts_nr", 0, "basisblatt_arzt_aufnahme.instituts_nr" ) );
		myLinkFilter.addFilter( new FieldFilter( "patienten.aufn_nr", 0, "basisblatt_arzt_aufnahme.aufn_nr" ) );
		
		myLinkFilter.addFilter( new FieldFilter( "patienten.instituts_nr", 0, "basisblatt_patient_aufnahme.instituts_nr" ) );
		myLinkFilter.addFilter( new FieldFilter( "patienten.aufn_nr", 0, "basisblatt_patient_aufnahme.aufn_nr" ) );
		
		myLinkFilter.addFilter( new FieldFilter( "patienten.instituts_nr", 0, "arbeitsplatz_patient_aufnahme.instituts_nr" ) );
		myLinkFilter.addFilter( new FieldFilter( "patienten.aufn_nr", 0, "arbeitsplatz_patient_aufnahme.aufn_nr" ) );
	}
	

	/**
	 * Writes each field at consecutive positions starting at pos. For example, "geschlecht" with
	 * table "patienten" gets the alias "patienten.geschlecht". Returns the position just past the
	 * last one written.
	 */
	private static int appendNames( NameSet names, int pos, String[] fields, String table )
	{
		for ( int i = 0; i < fields.length; i++ )
		{
			names.setName( pos, fields[i] );
			names.setAlias( pos, table + "." + fields[i] );
			pos++;
		}
		return pos;
	}
	
	
	public NameSet getFields()
	{
		return myFields;
	}

	
	public String getFrom()
	{
		return FROM;
	}

	
	public Properties getProperties()
	{
		// Has no configuration and returns null, so callers must handle a null result.
		return null;
	}

	
	public Vector getRecords( Filter f )
	{
		// A fresh composite holds both the link filter and the caller's filter, so the shared
		// static myLinkFilter never picks up a per-call condition.
		ComposedFilter completeFilter = new ComposedFilter();
		completeFilter.addFilter( myLinkFilter );
		completeFilter.addFilter( f );
		
		// The same field set goes in both field parameters, and this object is passed as the
		// source.
		Vector result = myDatabase.getRecords( myFields, myFields, this, completeFilter );
		
		completeFilter.dispose();
		
		return result;
	}

	
	public Vector getRecords()
	{
		// Without a caller filter, only the join conditions restrict the result.
		return myDatabase.getRecords( myFields, myFields, this, myLinkFilter );
	}

	
	public boolean isValid()
	{
		return true;
	}
}
