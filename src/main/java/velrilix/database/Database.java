package velrilix.database;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import velrilix.Configuration;
import velrilix.Velrilix;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageOutput;
import velrilix.message.MessageOutputConsole;

/**
 * Represents a Velrilix conforming database and offers methods for
 * getting and storing records.<br>
 * Such a database needs a valid version of the table definition properties
 * located within a specified directory in the file system.<br>
 * When the Database class is instantiated, some additional parameters are
 * read from the passed configuration object, which must include:
 * <ul>
 * <li>the name of the class of the database driver</li>
 * <li>the url string for making a connection to the database</li>
 * </ul>
 * The Database.connect() method should be called immediately after calling
 * the Database.Database(...) constructor, to initialize communication with
 * the database.<br>
 * Database implements TableFactory so it can globally create Table objects.<br>
 * Additionally Database can store and retrieve records directly.<br>
 * All updates of existing records use the opt_lock field for optimistic locking.
 */
public class Database implements TableFactory, RecordSourceFactory
{

	/**
	 * the name of the locking field which must be present for all
	 * tables managed by a Velrilix database
	 */
	public static final String LOCK_FIELD_NAME = "opt_lock";

	/**
	 * the command for creating a primary key, which
	 * has to be fetched from the Property Object myConfig.
	 * Perhaps there is a better place for this String...
	 */
	public String SQL_CREATE_PRIMARY_KEY;

	/**
	 * table which stores the Benutzer numbers
	 */
	public final static String TABLE_USERNUMBER="benutzer_nummer";

	/**
	 * if true, new users are permitted to log in and start
	 * working with Velrilix, else not.
	 */
	private boolean myAllowNewUser;

	/**
	 * if true, administrator usage is permitted when a
	 * user logs in
	 */
	private boolean myAllowAdmin;

	/**
	 * if true, structure of Velrilix database is checked and
	 * corrected when appropriate
	 */
	private boolean myCheckStructure;

	/**
	 * true if currently working as an administrator, else false
	 */
	private boolean myIsAdmin;

	/**
	 * true if a new user is working with Velrilix, else false
	 */
	private boolean myIsNewUser;

	/**
	 * container for retrieving database connection information
	 */
	private Properties myConfig;

	/**
	 * stores the database connection as Connection Object
	 */
	private Connection myConnection;

	/**
	 * stores references to all tables.
	 * key-value pairs store the String table name
	 * and the Table object itself
	 */
	private Hashtable myTables;

	/**
	 * stores the names of all tables belonging to
	 * Velrilix database
	 */
	private NameSet myTableNames;

	/**
	 * false if connecting to Velrilix database failed or was cancelled, else true
	 */
	private boolean myIsValid = true;

	/**
	 * true if user uses default user, e.g. student
	 */
	private boolean myUseDefaultUser;

	/**
	 * stores the login name which is entered Database.connect()
	 */
	private String myLoginName;
	
	/**
	 * stores the login pin entered in Database.connect()
	 */
	private String myLoginPin;

	/**
	 * path from where all internal structure files can be loaded.
	 */
	private String myStructurePath;

	/**
	 * where all error messages will be written
	 */
	private MessageOutput myErrorOut;

	/**
	 * the benutzer number of the user who logged into the Velrilix database
	 */
	private int myUserNumber;

	/**
	 * creates new Database object.  The passed configuration has to include
	 * some parameters like driver and url.
	 * @param config the configuration to be used when creating the Database
	 *        Object.
	 */
	public Database(Properties config) {
		
		myConnection = null;
		myConfig = config;
		myTables = new Hashtable(20);
		myTableNames = new NameSet(myConfig.getProperty("sources"));
		
		myErrorOut = new MessageOutputConsole();
		myLoginName = myConfig.getProperty("login_name");
		myLoginPin = myConfig.getProperty("login_pin");
		myStructurePath = myConfig.getProperty("structure_path");
		myAllowNewUser = "yes".equalsIgnoreCase(myConfig.getProperty("allow_new_user", ""));
		myAllowAdmin = "yes".equalsIgnoreCase(myConfig.getProperty("allow_admin", ""));
		myCheckStructure = "yes".equalsIgnoreCase(myConfig.getProperty("check_structure", ""));
		
		myUseDefaultUser = false;
		myIsNewUser = false;
		myIsAdmin = false;
		myUserNumber = 0;
				
		// ======== Hole Text für create primary key ===================
		SQL_CREATE_PRIMARY_KEY = myConfig.getProperty("create_primary_key");
		
	}

	/**
	 * closes the database connection
	 */
	public void close() {
		if (myConnection != null) {
			try {
				myConnection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			myConnection = null;
		}
	}

	/**
	 * establishes a connection to the database.  Additionally
	 * it asks for a valid user login.<br>
	 * If some strange exceptions are thrown at this point, or
	 * if the user decides to cancel the login, the Database
	 * class switches into the invalid state and all consecutive attempts
	 * to read or write database information WILL ALWAYS FAIL.
	 */
	public void connect() {
		if (myConnection != null)
			return;

		boolean appendUsernameToUrl = 
			"yes".equalsIgnoreCase(
					myConfig.getProperty("login_by_url"));
		String theDriverName = myConfig.getProperty("driver");
		
		String theUrl = new StringBuffer()
			.append(myConfig.getProperty("protocol"))
			.append(myConfig.getProperty("source"))
			.toString();
		
		Message m;
		
		LoginDialog myLoginDialog = new LoginDialog(
			myLoginName, 
			myLoginPin, 
			myIsNewUser, 
			myIsAdmin, 
			myAllowNewUser, 
			myAllowAdmin);
		
		if (!myLoginDialog.runDialog()) {
			// cancelled dialog
			m = new Message(
				"Fehler beim Login",
				"Der Benutzer hat den Login-Dialog abgebrochen",
				0,
				"Database.connect()");
			myErrorOut.print(m);
			myIsValid = false;
			return;
		}
		
		myIsNewUser = myLoginDialog.isNewUser();
		myIsAdmin = myLoginDialog.isAdmin();
		String userName = myLoginDialog.getLoginName();
		myLoginPin = myLoginDialog.getLoginPin(); // to store data in case of success
		
		myLoginName = (
				myIsAdmin == false && 
				myUseDefaultUser == true)
					? myConfig.getProperty("default_user")
					: null;
								
		if (myLoginName == null ) 
			myLoginName = userName;
				
		if (myLoginName == null || 
		    myLoginPin == null ||
		    myLoginName.length() < 4 ||
		    myLoginPin.length() < 1) {
		    m = new Message(
				"Fehler beim Login",
				"Der Benutzername muss mindestens 4 Zeichen umfassen und es muss ein Passwort angegeben werden.",
				2,
				"Database.connect()");
			myErrorOut.print(m);
			myIsValid = false;
			return;
		} // else
    
		// >>> now we can connect to the database
    
		try {
			Class.forName(theDriverName);
			if (appendUsernameToUrl) {
				myConnection = DriverManager.getConnection( 
					new StringBuffer()
					 .append(theUrl)
					 .append("?user=").append(myLoginName)
					 .append("&password=").append(myLoginPin)
					 .toString());
			} else {
				myConnection = DriverManager.getConnection(theUrl, myLoginName, myLoginPin);
			}
		} catch (ClassNotFoundException e) {
			m = new Message(
				"Treiberfehler",
				new StringBuffer().append("Klasse [").append(theDriverName)
				.append("] fehlt. Überprüfen Sie die Konfiguration.")
				.toString(),
				"Die Treibereinstellungen können Sie mit dem Setup-Programm tätigen",
				2,
				"Database.connect()",
				e.getMessage());
			myErrorOut.print(m);
			myIsValid = false;
			myConnection = null;
			return;
		} catch (SQLException e) {
			m = new Message(
				"Fehler beim Login",
				"Fehler beim Verbinden mit der Datenbank",
				"Überprüfen Sie bitte Ihre Zugangsdaten",
				2,
				"Database.connect()",
				e.getMessage());
			myErrorOut.print(m);
			myIsValid = false;
			myConnection = null;
			return;
		}
    
		// >>> check the established database connection
    
		if (myConnection == null) {
			m = new Message(
				"Fehler beim Login",
				"Es konnte keine Datenbank-Verbindung aufgebaut werden",
				2,
				"Database.connect()");
			myErrorOut.print(m);
			myIsValid = false;
		}
		
		// check if structure is accurate, else try to fix it
    
		boolean structureOk = true;
    
		if (myCheckStructure) {
			if (myStructurePath != null) {
				structureOk = false;
				for (int tries = 0; !structureOk && tries < 2; tries++) {
					boolean missingTables = false;
					try {
						structureOk = verifyStructure();
						if (!structureOk) {
						    m = new Message(
							"Strukturfehler",
							"Datenbankstruktur stimmt nicht mit der erwarteten Form überein.",
							1,
							"Database.connect()");
							myErrorOut.print(m);
						}
					} catch (MissingTablesException e) {
						m =  new Message(
							"Strukturfehler",
							new StringBuffer()
							 .append("Die Tabelle [")
							 .append(e.getMessage())
							 .append("] fehlt.")
							 .toString(),
							1,
							"Database.connect()");
							myErrorOut.print(m);
						structureOk = false;
						missingTables = true;
					} catch (MissingColumnException e) {
						m = new Message(
							"Strukturfehler",
							new StringBuffer()
							 .append("Die Spalte(n) [")
							 .append(e.getMessage())
							 .append("] fehlen.")
							 .toString(),
							1,
							"Database.connect()");
						myErrorOut.print(m);
						structureOk = false;
					}
					
					if (!structureOk) {
						if (myIsAdmin && missingTables) {
							m = new Message(
								"Reparatur",
								"Velrilix wird versuchen, die fehlenden Tabellen wiederherzustellen.",
								1,
								"Database.connect()");
							myErrorOut.print(m);
							
							// try to create tables
							if (!createTables()) {
								break;
							} // else
						} else {
							break;
						} // end else
					} // end of if structure is not ok
				} // end for
					
				if (!structureOk) {
					m = new Message(
						"Strukturfehler",
						"Datenbankstruktur ist fehlerhaft und kann "
						 + "nicht repariert werden",
						"Versuchen Sie es als Administrator erneut",
						2,
						"Database.connect()");
					myErrorOut.print(m);
					
					try { 
						myConnection.close(); 
					} catch (SQLException ee) { 
					} // catch
					
					myConnection = null;
				}
			} else {
				m = new Message(
					"Kann Datenbank-Struktur nicht prüfen",
					"Die Verbindungskonfiguration enthält keine Pfadangabe zu "
					  + "den Struktur-Beschreibungsdateien.",
					2,
					"Database.connect()");
				myErrorOut.print(m);
			}
		}
    
		myUserNumber = 0;
    
		if (structureOk
			&& !myIsAdmin			
			&& myConnection != null 
			&& myUseDefaultUser) {

			// => try to get user number of a new user, or of an existing user

			Table userTable = getTable(TABLE_USERNUMBER);
			RecordFilter userFilter = new RecordFilter();
			userFilter.whereEquals("benutzer_name", "?");
	
			if (myIsNewUser) {
			  
				if (!myAllowNewUser) {
					m = new Message(
						"Fehler beim Login",
						"Es können keine neuen Benutzer angelegt werden",
						"Die entsprechende Funktion ist deaktiviert",
						2,
						"Database.connect()");
					myErrorOut.print(m);
					myIsValid = false;
					myConnection = null;
					return;
				} // if not allowed

				// check length of new user name
				
				if (userName.length() < 4) {
					m = new Message(
						"Fehler beim Login",
						"Der neue Benutzer kann nicht angelegt werden.",
						"Der Benutzername muss mindestens 4 Buchstaben umfassen", 
						2,
						"Database.connect()");
					myErrorOut.print(m);
					myIsValid = false;
					myConnection = null;
					return;
				} // if user name too short

				// =================================================================
				// überprüfe ob der Name bereits Exisitiert 
				// in diesem Fall bitte einen anderen Namen verwenden
				// =================================================================				
				try {
					ValueSet userProbe = getSecureRecord(userTable.getFields(), userTable, userFilter, userName);
					if (userProbe.getValue("benutzer_nr") != null) {
						m = new Message(
							"Fehler beim Login",
							"Der neue Benutzer kann nicht angelegt werden, da bereits ein Benutzer mit diesem Namen existiert.", 
							"Versuchen Sie es mit einem anderen Namen erneut",
							2,
							"Database.connect()");
						myErrorOut.print(m);
						myIsValid = false;
						myConnection = null;
						return;
					} // if new user name already exists
				} catch (RecordNumberException ee) { 
				}
				
				// => create new user number

				Vector allUsers = userTable.getRecords();
				Iterator users = allUsers.iterator();
				
				int newUserNumber = 1001;

				while (users.hasNext()) {
					ValueSet user = (ValueSet)users.next();
					try {
						int userNumberProbe = Integer.parseInt(user.getValue("benutzer_nr"));
						
						if (userNumberProbe >= newUserNumber) {
							newUserNumber = userNumberProbe + 1;							
						}
					} catch (NumberFormatException ee) {					
						m = new Message(
							"Fehler beim Login",
							"Neue Benutzernummer kann nicht vergeben werden, da die Benutzertabelle einen illegalen Eintrag enthält.",
							2,
							"Database.connect()");
						myErrorOut.print(m);
						myIsValid = false;
						myConnection = null;
						return;
					} // end of catch
				} // end of while

				ValueSet userData = new StringSet(userTable.getFields());

				userData.setValue("benutzer_name", userName);
				userData.setValue("benutzer_nr", Integer.toString(newUserNumber));
				userData.setValue("instituts_nr", 
					Integer.toString(Configuration.getInstituteNumber()));
				
				WriteError result = userTable.setSecureRecord(userData);

				if (result.getType() != 0) {
					m = new Message(
						"Fehler beim Login",
						"Neuer Benutzer kann nicht in die Datenbank geschrieben werden.",
						"Versuchen Sie es als Administrator erneut",
						2,
						"Database.connect()");
					myErrorOut.print(m);
					myIsValid = false;
					myConnection = null;
					return;
				} // if ...
				
				myUserNumber = newUserNumber;				

			} else if (!myIsNewUser) { // if !new_user

				// => try to get user number of existing user

				boolean success = false;

				try {
					ValueSet userData = getSecureRecord(userTable.getFields(), userTable, userFilter, userName);
					if (userData != null) {
						myUserNumber = Integer.parseInt(userData.getValue("benutzer_nr"));					
						success = true;
					} // end of if get user number was ok 
				} catch (RecordNumberException ee) {					
					success = false;
				} catch (NumberFormatException ee) {										
					success = false;
				} // end of catch

				if (!success) {
					m = new Message(
						"Fehler beim Login",
						"Benutzernummer konnte nicht gelesen werden.",
						"Versuchen Sie es als Administrator erneut",
						2,
						"Database.connect()");
					myErrorOut.print(m);
					myIsValid = false;
					myConnection = null;
					return;
				} // end of if 
				
			}					
		} else if (structureOk
			&& myIsAdmin
			&& myConnection != null) {
				myUserNumber = 1000;
		} // end of else if


		if (myConnection == null)
			myIsValid = false;
	}
	
	private boolean createTables() {
	
		// 1) try to get Statement object for query

		boolean result = true;
		
		Statement stat = null;
		
		try {
			stat =
				getConnection().createStatement();
		} catch (SQLException e) {
			e.printStackTrace();
			stat = null;
			result = false;
		}

		// 2) try to create each table that is not already valid and persistent
		
		if (stat != null) {
			for (int i = 0; i < myTableNames.getNameNumber(); i++) {
				Table t = getTable(myTableNames.getName(i));
				if (!t.isValid()) {
					String command = getCreateStatement(t);
					
					if (command != null) {
						try {
							stat.execute(command);
							t.setValid(true);
						} catch (SQLException e) {
							System.out.println(
								new StringBuffer()
								.append("Database.createTables() : SQLException while creating table <")
								.append(t.getName())
								.append(">")
								.toString());
									
							System.out.println("COMMAND:");
							System.out.println(command);
							System.out.println("MESSAGE:");
							System.out.println(e.getMessage());
							result = false;
						}
					} else {
						System.out.println(
							new StringBuffer()
							.append("Database.createTables() : cannot create table <")
							.append(t.getName())
							.append(">")
							.toString());
							result = false;
					}
				}
			}
			try { 
				stat.close(); 
			} catch (SQLException e) { 
			}
		} // end of if
		
		return result;		
	}

	/** 
	 * executes a delete sql query using the passed source and filter information.
	 * @param from the source from which records are to be deleted
	 * @param filter allows specification of custom criteria used in delete
	 *        operation (e.g. WHERE-clause)
	 */
	public void deleteRecords(SecureRecordSource from, Filter filter) {
	
		String command = renderCommand("DELETE ", null, from, filter);			
	
		try {
			Statement stat = this.getConnection().createStatement();						
			stat.execute(command);
		} catch (SQLException e) {
			System.out.println(
				new StringBuffer()
				.append("COMMAND: ")
				.append(command.toString())
				.toString());
				e.printStackTrace();			
			} // catch SQL exception	
	}

	/**
	 * closes database connection before this 
	 * object is destroyed
	 */
	public void finalize() {
		if (myConnection != null) {
			try {
				myConnection.close();
			} catch (SQLException e) {
				System.out.println("Database.finalize() : "
				+ "SQLException while closing the database connection");
			}
		}
	}

	/**
	 * @return a flag showing if user is allowed to 
	 *         use Admin-features
	 * @see #setAllowAdmin
	 */
	public boolean getAllowAdmin() { return myAllowAdmin; }

	/**
	 * @return a flag showing if user is allowed to 
	 *         create new users
	 * @see #setAllowNewUser
	 */
	public boolean getAllowNewUser() { return myAllowNewUser; }


	/**
	 * @return a flag showing if Velrilix-database
	 *         structure is checked
	 * @see #setCheckStructure
	 */
	public boolean getCheckStructure() { return myCheckStructure; }

	/**
	 * @return a reference to the Properties object 
	 *         used when creating the Database object
	 */
	public Properties getConfiguration() { return myConfig; }

	/**
	 * @return a reference to the java.sql.Connection object used
	 *         by the Database object.  If no such object exists or
	 *         the Database is in invalid state, null is returned.
	 */
	private Connection getConnection() {
		if (myConnection == null && myIsValid)
			this.connect();
		return myConnection;
	}
	
	/**
	 * builds the CREATE TABLE statement for the passed table,
	 * including its primary key if one is configured
	 */
	private String getCreateStatement(Table t) {
		StringBuffer command = new StringBuffer("CREATE TABLE ");
		command.append(t.getName());
		command.append(" (");

		NameSet fields = t.getFields();

		for (int i = 0; i < fields.getNameNumber(); i++) {
			if (i > 0)
				command.append(",");
			command.append(getFieldCreationStatement(t, fields.getName(i)));
		}

		// primary key creation, if available			
			String primaryKey = t.getPrimaryKey();
						
			if (primaryKey != null) {
				command.append(",").append(primaryKey);
			} else {
				Message m = new Message(
					"Fehlender Primärschlüssel",
					new StringBuffer()
						.append("Für die Tabelle [")
						.append(t.getName())
						.append("] konnte kein Primärschlüssel angelegt werden, da ")
						.append("in der Strukturbeschreibung kein 'create_primary_key'-Eintrag vorhanden ist!\n")
						.append("Ohne einen Primärschlüssel arbeitet die Tabelle möglicherweise nicht richtig!")
						.toString(),
					1,
					"Database.getCreateStatement(...)");
				myErrorOut.print(m);
			}			
		
		command.append(")");

		return command.toString();
	}
	
	/**
	 * builds the column definition of a field, mapping each type token
	 * through the "cast_" entries of the configuration
	 */
	private String getFieldCreationStatement(Table t, String fieldName) {

		StringBuffer command = new StringBuffer();

		command.append(fieldName);
		command.append(" ");

		new StringBuffer();
		StringTokenizer tokenizer =
			new StringTokenizer(
				t.getFieldCreate(fieldName),
				" ");
				
		while (tokenizer.hasMoreElements()) {
			String token = tokenizer.nextToken();
			int limit = token.indexOf("(");

			if (limit == -1) {
				command.append(
					myConfig.getProperty(
							new StringBuffer()
							.append("cast_")
							.append(token)
							.toString(),
						token));
			} else if (limit > 0) {
				String toCast = token.substring(0, limit);
				command.append(
					myConfig.getProperty(
						new StringBuffer()
							.append("cast_")
							.append(toCast)
							.toString(),
						toCast));
				command.append(token.substring(limit));
			} else {
				command.append(token);
			}
			command.append(" ");
		}
		if (fieldName.equals(Database.LOCK_FIELD_NAME))
				command.append("DEFAULT 1 ");
		return command.toString();
	}

	/**
	 * @return the user name used when logging into Velrilix-Database.
	 */
	public String getLoginName() { return myLoginName; }

	String[] getPrimaryKeys(String tableName) {

		DatabaseMetaData meta = null;

		try {
			meta = (myConnection != null) ?
					myConnection.getMetaData() : null;
		} catch (SQLException e) {
			System.out.println("Database.getPrimaryKeys() : cannot get metadata from connection");
			System.out.println(e.getMessage());
			meta = null;
		}

		if (meta != null) {
			try {
				ResultSet result =
					meta.getPrimaryKeys(null, null, tableName);
				Vector pkFields = new Vector();
				while (result.next()) {
					pkFields.add(result.getString(4));
				}
				return (String[]) pkFields.toArray(
					new String[pkFields.size()]);
			} catch (SQLException e) {
				System.out.println("Database.getPrimaryKeys() : cannot get pk fields from meta data");
				System.out.println(e.getMessage());
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Factory method implementation
	 *
	 * @param name : the name of the database table
	 * @return the Table belonging to the specified table name, or null
	 *         if there is no such table available.
	 */
	public RecordSource getRecordSource(String name) {
		return getTable(name);
	}

	/**
	 * retrieves records from the database belonging to a specified
	 * RecordSource using a selection query with specified values of
	 * NameSet "select" and custom WHERE-, ORDER BY-clauses passed using
	 * the Filter-object.  The retrieved information is passed to the "store"
	 * object which returns the StringSet - objects representing the information.
	 *
	 * @param select the field to be used for simple selection, if this
	 *               parameter is null, the RecordSource will provide default
	 *               fields to be used as selection fields.
	 * @param store the ValueSet to be used for packing the resulting records
	 *              into a StringSet
	 * @param from the record source from where information will be retrieved.
	 * @param filter the filter used to specify additional information about
	 *               which records in the from RecordSource to select.  The filter
	 *               object allows specification of WHERE- and ORDER BY-clauses.
	 * @return a Vector of StringSet objects, each of which represents a field
	 *         of the specified record source, or null on error
	 */
	Vector getRecords(
		NameSet select,
		NameSet store,
		RecordSource from,
		Filter filter) {

		Vector records = null;
		if (select == null) {
			select = from.getFields();
		}
		String command = renderCommand("SELECT ", select, from, filter);
		
		Velrilix.screen.debug( new Message( "Command is " + command, 0, "Database.getRecords(...)"));
		
	
		try {
			Connection con = this.getConnection(); 

			if (con == null)
				return null;
	
			Statement stat = con.createStatement();
			ResultSet result = stat.executeQuery(command);
	
			if (result != null) {
	
				records = new Vector(100, 50);
				// 100 initial storage capacity,
				// 50 additional records to reserve
	
				while (result.next()) {
					ValueSet values = store.createValueSet();
					for (int i = 0; i < values.getValueNumber(); i++) {
						values.setValue(i, result.getString(i + 1));
					}
					records.add(values);
				}
			}
			stat.close();
		} catch (SQLException e) {
			Velrilix.screen.debug( 
				new Message( 
					"SQLException", 
					new StringBuffer().append("Command=").append(command).append("\nMessage=").append(e.getMessage()).toString(), 
					2, "Database.getRecords(...)")
					);
			records = null;
		}

		return records;
	}

	/**
	 * tries to get one and only one single record from the database, using
	 * the statement
	 *
	 * SELECT "select" FROM "from" WHERE "filter"
	 *
	 * and then packing the result into a StringSet created from "select".
	 *
	 * @param select the fields to be selected
	 * @param from the record source object from which the query is executed
	 * @param filter the WHERE and ORDER BY part of the statement
	 * @param parameters the values of the filter's "?" placeholders, in order
	 * @return the single record corresponding to the query, with empty values if
	 *         no record was found, or null if the database is not available
	 * @throws MultipleRecordsException if more than one record was found
	 */
	ValueSet getSecureRecord(
		NameSet select,
		SecureRecordSource from,
		Filter filter,
		String... parameters)
		throws NoRecordsException, MultipleRecordsException {

		ValueSet record = null;

		try {
			Connection con = this.getConnection();

			if (con == null)
				return null;

			String command = renderCommand("SELECT ", select, from, filter);
			PreparedStatement stat = con.prepareStatement(command);

			if (stat != null) {
				for (int i = 0; i < parameters.length; i++) {
					stat.setString(i + 1, parameters[i]);
				}
				Velrilix.screen.debug( new Message( "About to execute query", 0, "Database.getSecureRecord(...)", command));

				ResultSet result = stat.executeQuery();

				record = select.createStringSet();

				if (result.next()) {

					for (int i = 0; i < record.getValueNumber(); i++) {
						record.setValue(i, result.getString(i + 1));
					}

					if (result.next()) {
						throw new MultipleRecordsException();
					}
				}
				stat.close();
			}
		} catch (SQLException e) {
			System.out.println("Database.getSecureRecord(...) : SQL-Exception!");
			System.out.println(e.getMessage());
			e.printStackTrace();
			record = null;
		}
		return record;
	}

	/**
	 * @return the the directory where all the table definition
	 *         files and the information concerning the structure
	 *         of the Velrilix database itself is located
	 */
	public String getStructurePath() { return myStructurePath; }

	/**
	 * allows retrieval of the Table objects stored in the Database object itself.
	 * A Table object is only returned if a table definition file
	 * (with extension ".properties") can be loaded from directory
	 * specified by the myStructurePath variable using the supplied name String
	 * and the file extension ".properties".
	 *
	 * @param name the String name of the table to be retrieved
	 * @return the Table object corresponding to the specified name,
	 *         or null if there is no such table.
	 */
	public Table getTable(String name) {

		if (myIsValid && myConnection == null)
			this.connect();

		Table returnTable = null;

		if (name != null) {

			returnTable = (Table)myTables.get(name);
			if (returnTable == null) {
				try {
					Properties tableConfig = new Properties();
					tableConfig.load(
						new FileInputStream(
								new StringBuffer()
									.append(myStructurePath)
									.append(name)
									.append(".properties")
									.toString()));
					returnTable = new Table(this, tableConfig);
					myTables.put(name, returnTable);
				} catch (IOException e) {
					System.out.println(
						new StringBuffer()
							.append("Database.getTable(...) : cannot load config <")
							.append(myStructurePath)
							.append(name)
							.append(".properties> file of table <")
							.append(name)
							.append(">")
							.toString());
					e.printStackTrace();
					returnTable = null;
				}
			}
			if (returnTable != null && !myIsValid)
				returnTable.setValid(false);
		}

		return returnTable;
	}

	/**
	 * @return the names of all tables belonging to the Megardo database.
	 *         These tables do not necessarily exist already.
	 */
	public NameSet getTableNames() {
		return myTableNames;
	}

	/**
	 * @return the Benutzernummer of the logged in user, or
	 *            0	: If the user has not been logged in yet or the benutzernummer
	 *                   could not be determined for any other reason.<br>
	 *         1000	: If the user is logged in as an administrator
	 */
	public int getUserNumber() { return myUserNumber; }

	/**
	 * internal method to create missing fields in the database
	 * @param t the table in which the field to be created should appear
	 * @param fieldName the name the newly created field should receive
	 * @return true if creation was successful, else false
	 */
	private boolean internalCreateField(Table t, String fieldName) {

		StringBuffer command = new StringBuffer("ALTER TABLE ");
		command.append(t.getName()).append(" ADD ");
		command.append(getFieldCreationStatement(t, fieldName));

		try {
			Statement stat = myConnection.createStatement();
			stat.execute(command.toString());
		} catch (SQLException e) {

			Message m = new Message(
				"SQL-Fehler",
				new StringBuffer()
				 .append("Die neue Spalte [")
				 .append(fieldName)
				 .append("] konnt in der Tabelle [")
				 .append(t.getName())
				 .append("] nicht angelegt werden.\nGrund: Exception (siehe Details).")
				 .toString(),
				2,
				"Database.internalCreateField(...)",
				new StringBuffer()
				 .append("Command: ")
				 .append(command)
				 .append("\nException: ")
				 .append(e.getMessage())
				 .toString());
			MDialog.showOkDialog(m);
			return false;
		}
		return true;
	}

	/**
	 * @return true, if Velrilix database is currently in
	 *         administrator mode
	 * @see #setIsAdmin
	 */
	public boolean isAdmin() { return myIsAdmin; }

	/**
	 * @return true, if a new user logged into Velrilix database,
	 *         else false
	 * @see #setIsNewUser
	 */
	public boolean isNewUser() { return myIsNewUser; }
	
	/**
	 * @return false if the database switched into the invalid state
	 *         (e.g. after a failed or cancelled login), else true.
	 */
	public boolean isValid() { return myIsValid; }

	/**
	 * replaces the record in the passed Table that has the same primary key
	 * as the passed ValueSet: the old record is deleted and the values are
	 * inserted again with a fresh opt_lock value.
	 * @param newValues the ValueSet of values to be written to the database
	 * @param to the table target where the data is stored.
	 * @return a WriteError, which contains a flag describing the kind of
	 *         write operation and the written values
	 */
	WriteError overwriteRecord(ValueSet newValues, Table to) {
	    StringBuffer cmd = new StringBuffer();
	    
	    // 1) create delete statement
	    
	    cmd.append("DELETE FROM ")
	       .append(to.getName())
	       .append(" WHERE ");
	    
	    String pk[] = to.getPrimaryKeyFields();
	    
	    if (pk == null ||
			 pk.length == 0 ||
			 pk[0] == null ||
			 pk[0].length() == 0) {
			
			 return new WriteError(6,
				new StringBuffer()
				  .append("Table [")
				  .append(to.getName())
				  .append("] has no primary key fields!")
				  .toString());
		 } // end of if
		 
		for (int i=0;i<pk.length;i++) {
		    cmd.append(pk[i]).append("=").append(newValues.getValue(pk[i]));
		    if (i < pk.length-1)
			    cmd.append(" AND ");
		}
		
		try {
			Connection con = this.getConnection(); 

			if (con == null)
				return new WriteError(5);
 
	        Statement stat = con.createStatement();
		    stat.executeUpdate(cmd.toString());

		    stat.close();
		    
		} catch (SQLException sqle) {
		    return new WriteError(1,newValues,
			       "Fehler beim Löschen des alten Datensatzes.");
		}				
		    
		// 2) an appropriate insert
		
		newValues.setValue(Database.LOCK_FIELD_NAME,null);
		return setSecureRecord(newValues,to);
		
	}

	/**
	 * renders a valid select command by assembling all the
	 * required information passed to the method, namely the
	 * select command prefix, a ValueSet of all needed values,
	 * the source from where the records are selected and a
	 * Filter object containing all user specified information.
	 *
	 * @param prefix the command prefix, e.g. SELECT
	 * @param select contains references to the name and select-component
	 *               of the values in the command
	 * @param source the source from where to get the records
	 * @param filter specifies the WHERE-clause of the command
	 * @return the rendered sql command
	 * @see velrilix.database.filter.Filter
	 */
	private String renderCommand(
		String prefix,
		NameSet select,
		RecordSource source,
		Filter filter) {

		StringBuffer command = new StringBuffer(prefix);

		if (select != null) {
			command.append(select.getSeparatedNames(", "));
		}

		command.append(" FROM ");
		command.append(source.getFrom());

		if (filter != null) {
			
			String where = filter.getWhere();
			String order = filter.getOrder();
			
			if (where != null && where.length() > 0) {
				command.append(" WHERE (");
				command.append(where);
				command.append(")");
			}
			if (order != null && order.length() > 0) {
				command.append(" ORDER BY ");
				command.append(order);
			}
		}
		return command.toString();
	}

	/**
	 * flag storing if a Velrilix user should be allowed to log in
	 * as administrator or not.
	 * @param allow if true, admin login is allowed, else false.
	 */
	public void setAllowAdmin(boolean allow) {	myAllowAdmin = allow; }
	
	/**
	 * flag storing if new Velrilix user should be allowed to log in
	 * or not.  If not allowed, the login is refused if the
	 * user logs in as a new user.
	 * @param allow if true, login is allowed, else false.
	 */
	public void setAllowNewUser(boolean allow) { myAllowNewUser = allow; }

	/**
	 * if true, Velrilix database is set to the state where
	 * its integrity is checked
	 * @see #getCheckStructure
	 */
	public void setCheckStructure(boolean check) { myCheckStructure = check; }

	/**
	 * sets a MessageOutput object to be used when reporting information
	 * about the execution state of the database
	 */
	public void setErrorOutput(MessageOutput out) {
		if (out != null)
			myErrorOut = out;
	}

	/**
	 * @param isAdmin if true, the database is set to admin-operating mode,
	 *        else the mode is changed to normal-user operation
	 */
	public void setIsAdmin(boolean isAdmin) { myIsAdmin = isAdmin; }

	/**
	 * @param isNew if true, a new Velrilix user connects to the database,
	 *        else a normal user (e.g. student) does so
	 */
	public void setIsNewUser(boolean isNew) { myIsNewUser = isNew; }

	/**
	 * sets the login name by which a Velrilix user connected to the database
	 */
	public void setLoginName(String l) { myLoginName = l; }
	
	/**
	 * sets the login pin by which a Velrilix user connected to the database
	 */
	public void setLoginPin(String p) { myLoginPin = p; }	

	/**
	 * writes all the specified values of the pased ValueSet to
	 * the passed Table target, e.g. "target".
	 * This methods takes care of the opt_lock procedure.
	 * @param newValues the ValueSet of values to be written to the database
	 *        and which will receive the new opt_lock value on success.
	 * @param to the table target where the data is stored.
	 * @return a WriteError, which contains a flag describing the kind of
	 *         write operation and, where available, the written values or
	 *         the current values from the database.
	 */
	WriteError setSecureRecord(ValueSet newValues, Table to) {
		
		boolean update = (newValues.getValue(Database.LOCK_FIELD_NAME) != null);
		StringBuffer cmd = new StringBuffer();
		
		Velrilix.screen.debug( new Message("about to write secure record, type is " + (update?"UPDATE":"INSERT"), 0, "Database.setSecureRecord(...)"));
		
		String newLock;		
		try {		
			newLock = Integer.toString(Integer.parseInt(newValues.getValue(Database.LOCK_FIELD_NAME)) + 1);			
		} catch (NumberFormatException nfe) {
			newValues.setValue(Database.LOCK_FIELD_NAME,"0");
			newLock = "1";
		}
		
		if (update) {			
			NameSet fields = newValues.getNameSet();
			int lockIndex = fields.getIndex(Database.LOCK_FIELD_NAME);
			
			// 1) create UPDATE - statement

			cmd.append(new StringBuffer()
				.append("UPDATE ")
				.append(to.getName())
				.append(" SET ").toString());
			
			for (int i=0;i<fields.getNameNumber();i++) {

				if (i != lockIndex) {
					cmd.append(fields.getName(i));
					cmd.append("=");

					if (newValues.getValue(i) != null)
						cmd.append("'");

					cmd.append(newValues.getValue(i) != null ? newValues.getValue(i).replace("\\", "\\\\").replace("'", "''") : null);

					if (newValues.getValue(i) != null)
						cmd.append("'");

					cmd.append(", ");
				}
			}
			
			cmd.append(Database.LOCK_FIELD_NAME)
				.append("=")
				.append(newLock);
			cmd.append(" WHERE (");
			
			String pk[] = to.getPrimaryKeyFields();
			
			if (pk == null ||
			    pk.length == 0 ||
			    pk[0] == null ||
			    pk[0].length() == 0) {
				
				return new WriteError(6,
                    new StringBuffer()
					  .append("Für die Tabelle [")
					  .append(to.getName())
					  .append("] konnten die Primary-Key-Felder ")
					  .append("nicht von der Datenbank bezogen werden.")
					  .toString());
			} // end of if
			
			for (int i=0;i<pk.length;i++)
			    cmd.append(pk[i])
				    .append("=")
					.append(newValues.getValue(pk[i]))
					.append(" AND ");
			
			cmd.append(Database.LOCK_FIELD_NAME)
			   .append("=")
			   .append(newValues.getValue(Database.LOCK_FIELD_NAME));

			   cmd.append(")");
		   
		   } else {
		       
			newValues.setValue(Database.LOCK_FIELD_NAME,newLock);
			
			cmd.append(new StringBuffer()
				.append("INSERT INTO ")
				.append(to.getName())
				.append(" (")
				.append(newValues.getNameSet().toString())
				.append(") ")
				.append("VALUES (")
				.append(newValues.toString())
				.append(")").toString());
		}
		Velrilix.screen.debug( new Message("... execute ", cmd.toString(), 0, "Database.setSecureRecord(...)"));
		try {
			Connection con = this.getConnection(); 
			if (con == null) return new WriteError(5);

			Statement stat = con.createStatement();
			int affected = stat.executeUpdate(cmd.toString());
			stat.close();

			if (affected == 0)
				throw new SQLException(
					"Database.setSecureRecord(...) : no records where updated!");

			newValues.setValue(Database.LOCK_FIELD_NAME, newLock);
			return new WriteError(0, newValues);

		} catch (SQLException sqle) {
		
			ComposedFilter pkFilter = new ComposedFilter();
			String pk[] = to.getPrimaryKeyFields();
			
			for (int i=0;i<pk.length;i++)
				pkFilter.addFilter( 
					new FieldFilter(pk[i], 0, newValues.getValue(pk[i])));
			
			try {
				ValueSet current = 
					getSecureRecord(to.getFields(), to, pkFilter);
				if (current != null) {
					String lock = current.getValue(Database.LOCK_FIELD_NAME);
					if (lock != null &&
						!lock.equals(newValues.getValue(Database.LOCK_FIELD_NAME)))
						return new WriteError(4, current);
				}
			} catch (MultipleRecordsException mre) {
				return new WriteError(2);
			} catch (NoRecordsException nre) {
				return new WriteError(3);
			}
			return new WriteError(1, sqle.getMessage());
		}		
	}

	/**
	 * sets the directory in the file system from where all Velrilix
	 * structure information should be loaded
	 * @param p the String representation of a pathname
	 * @see #getStructurePath
	 */
	public void setStructurePath(String p) { myStructurePath = p; }

	/**
	 * flag indicating if user uses default user instead of his own benutzername.
	 * @param def if true, the user_name default is set when working with
	 *        the Velrilix database
	 */
	public void setUseDefaultUser(boolean def) { myUseDefaultUser = def; }

	/**
	 * controls if the Velrilix database is in a "healthy" state, e.g.
	 * if there are the required tables, and if the required columns
	 * are present in these tables.<br>
	 * If a required table is missing, a MissingTablesException is thrown,
	 * if a required column within an existing table is missing and
	 * cannot be created, a MissingColumnException is thrown.
	 * @return true if the structural verification was ok,
	 *         else false
	 */
	public boolean verifyStructure()
		throws MissingTablesException, MissingColumnException {

		boolean result = false;
		DatabaseMetaData meta = null;

		try {
			meta = (myConnection != null) ?
					myConnection.getMetaData() : null;
		} catch (SQLException e) {

			Message m = new Message(
				"Datenbank- oder Treiberfehler",
				"Von der bestehenden Datenbankverbindung können keine Informationen "
				  + "über die Datenbank abgerufen werden.\n"
				  + "Die Überprüfung der Datenbankstruktur wird abgebrochen.",
				2,
				"Database.verifyStructure()",
				e.getMessage());
			MDialog.showOkDialog(m);
			meta = null;
		}

		if (meta != null) {

			ValueSet tableCheckList = myTableNames.createValueSet();

			// initialize tableCheckList : non-existing tables
			// shall receive an entry containing their
			// name as key, and null as value.
			// Every other entry shall receive the value
			// "exists".

			try {
				ResultSet tables = meta.getTables(null,null,"%",null);
				while (tables.next()) {
					tableCheckList.setValue(
						tables.getString("table_name").toLowerCase(),
						"exists");
				}
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}

			int missingTables = 0;
			MissingTablesException mte = new MissingTablesException();

			// => check for missing tables
			
			for (int i = 0; i < tableCheckList.getValueNumber(); i++) {
				
				if (tableCheckList.getValue(i) == null) { 
					
					// table with name corresponding to the name of field i is missing
				
					Table tableToCheck = getTable(myTableNames.getName(i));						
					boolean reallyMissing = false;
					
					try {
						ResultSet columns = meta.getColumns(
							null, 
							null, 
							tableToCheck.getName(), 
							"%");
							
						if (columns == null || !columns.next())
							reallyMissing = true;
					} catch (SQLException e) {
						reallyMissing = true;
					}
															
					if (reallyMissing) {
						tableToCheck.setValid(false);
						missingTables++;
						mte.addMissing(tableToCheck.getName());
					} // if really doesnt exist
				} // for all name entries with null as value
			}

			if (missingTables > 0)
				throw mte;

			// => now all tables are given
			// and only the table-specific columns
			// have to be verified

			result = true;

			for (int i = 0; i < myTableNames.getNameNumber(); i++) {

				Table tableToCheck = getTable(myTableNames.getName(i));

				NameSet fields = tableToCheck.getFields();

				for (int j = 0; j < fields.getNameNumber(); j++) {
					
					String searchedField = fields.getName(j);
					Filter emptyFilter = new FieldFilter(
						searchedField,
						0,
						"'1'");
					NameSet singleFieldToSelect = new NameSet(searchedField);						
					Vector records = null;

					records = tableToCheck.getRecords(singleFieldToSelect, emptyFilter);					

					if (records == null) {						
						boolean success = internalCreateField(tableToCheck, searchedField);
						if (!success) {
							tableToCheck.setValid(false);
							throw new MissingColumnException(
								new StringBuffer()
								 .append(tableToCheck.getName())
								 .append(".")
								 .append(searchedField)
								 .toString());
						} // if creating field failed
						
						Message m = new Message(
							"Datenbankstruktur korrigiert",
							new StringBuffer()
							 .append("In der Tabelle [")
							 .append(tableToCheck.getName())
							 .append("] wurde die Spalte ")
							 .append("[")
							 .append(searchedField)
							 .append("] neu erzeugt.").toString(),
							1,
							"Database.verifyStructure()");
						MDialog.showOkDialog(m);
					}
				}
			}
		} else {
			Message m = new Message(
				"Datenbank-Fehler",
				"Es konnten keine Meta-Informationen über den Zustand der "
				 + "Megardo-Datenbank eingeholt werden.\n"
				 + "Die Korrektheit der Datenbank-Struktur konnte deshalb nicht "
				 + "überprüft werden.",
				"Bitte prüfen Sie die im Setup-Programm gemachten Einstellungen "
				 + "für die Datenbank-Verbindung nach.",
				2,
				"Database.verifyStructure()",
				"SQLException while getting metadata");
			MDialog.showOkDialog(m);
		}
		return result;
	}
}
