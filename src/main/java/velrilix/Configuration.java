package velrilix;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.database.RecordNumberException;
import velrilix.database.SecureRecordSource;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.InstituteFilter;

/**
 * Verwaltet die Konfiguration des Programms. Fasst globale Einstellungen
 * wie den angemeldeten Medicus, den BenutzerNamen, die Zugriffsberechtigungen
 * und einige weitere Konfigurationseinstellungen zusammen.
 */
public class Configuration
{
  /** Nummer der Admin-Userkategorie. */
  public static final int ADMIN_USER_NUMBER = 1000;
  /** Initialer Standardname des Instituts */
  public static final String DEFAULT_INSTITUTE_NAME = "Configuration.<init> : default name";
  /** Standarddarstellung des Datums in der Datenbank */
  public static final DateFormat FORMAT_DATE_DATABASE = new SimpleDateFormat(Configuration.PATTERN_DATE_DATABASE);
  /** Standarddarstellung des Datums in der Oberfläche */
  public static final DateFormat FORMAT_DATE_DISPLAY = DateFormat.getDateInstance(DateFormat.SHORT);
  /** Nummer des undefinierten Instituts */
  public static final int NO_INSTITUTE_NUMBER = 9999;
  /** Nummer keines Users */
  public static final int NO_USER_NUMBER = 0;
  /** Standard-Darstellung des Datums intern */
  public static final String PATTERN_DATE_DATABASE = "yyyy-MM-dd";
  /** Maximal zulässige Nummer eines Benutzers. 
   * Ausgeschlossen wird 8388607. Maximale Nummer ist daher 8388606 */
  public static final int USER_NUMBER_LIMIT = 8388607;

  /** Liste der interessierten Change-Listener */
  private static Vector myChangeListeners = new Vector();
  /** Flag, das angibt ob das Programm zu Debug-Ausgaben auffordert */
  private static boolean myDebugMode = false;
  /** Institutsdaten zum Institut, aus dem dieser Benutzer stammt */
  private static ValueSet myInstituteData = null;
  /** Filter zum Holen des eigenen Instituts */
  private static InstituteFilter myInstituteFilter = new InstituteFilter("instituts_nr");
  /** Name des Instituts */
  private static String myInstituteName = Configuration.DEFAULT_INSTITUTE_NAME;
  /** Nummer des Instituts */
  private static int myInstituteNumber = Configuration.NO_INSTITUTE_NUMBER;
  /** Ist dieser Anwender ein Administrator ? */
  private static boolean myIsAdmin = false;
  /** Abhängiger Datenspeicher */
  private static SecureRecordSource myInstituteSource = null;
  /** Angemeldeter Name des Medicus */
  private static String myUserName = null;
  /** Angemeldete Nummer des Medicus */
  private static int myUserNumber = Configuration.NO_USER_NUMBER;

  
  /**
   * Fügt einen weiteren Change-Listener hinzu. 
   * @param l Der Listener
   */
  public static void addChangeListener(ChangeListener l)
  {
    myChangeListeners.add(l);
  }

  /**
   * Informiert alle Change-Listener, dass Konfigurationsänderungen
   * stattgefunden haben.
   */
  public static void fireChangeEvent()
  {
    // A new Configuration instance serves only as the event source; all state is static, so
    // listeners must read values through the static getters rather than from the source.
    ChangeEvent event = new ChangeEvent(new Configuration());
    Iterator iterator = myChangeListeners.iterator();
    while (iterator.hasNext())
    {
      // The cast fails with ClassCastException if anything other than a ChangeListener was ever
      // added; addChangeListener only accepts ChangeListener, so this holds as long as the list is
      // filled only there.
      ChangeListener l = (ChangeListener) iterator.next();
      l.stateChanged(event);
    }
  }

  /**
   * Liefert die Daten des Instituts, zu dem der aktuelle User gehört.
   * @return ValueSet Das Institut, aus dem der Medicus stammt.
   *         null falls nicht gefunden.
   */
  public static ValueSet getInstituteData()
  {
    return myInstituteData;
  }

  /**
   * Liefert den aktuellen Namen des Instituts, aus dem der Medicus stammt.
   * @return String Der aktuelle Name des Instituts. 
   */
  public static String getInstituteName()
  {
    return myInstituteName;
  }

  /**
   * Liefert die Nummer des Instituts, aus dem der Medicus stammt.
   * @return int Die Institutsnummer des Instituts
   */
  public static int getInstituteNumber()
  {
    return myInstituteNumber;
  }

  /**
   * Liefert den Benutzernamen des aktuell angemeldeten Medicus.
   * @return String Der Benutzername 
   */
  public static String getUserName()
  {
    return myUserName;
  }

  /**
   * Liefert die Benutzernummer des aktuell angemeldeten Medicus.
   * @return int Die Benutzernummer, eingelesen aus der Datenbank, 0 oder
   *             eine Zahl ab 1000.
   */
  public static int getUserNumber()
  {
    return myUserNumber;
  }

  /**
   * Prüft, ob das Programm im Administrationsmodus gestartet wurde.
   * @return boolean Ja, falls im Admin-/ Wartungs-/ Entwickler-Modus, sonst nein
   */
  public static boolean isAdmin()
  {
    return myIsAdmin;
  }

  /**
   * Liefert, ob das Programm zu Debug-Ausgaben auffordert
   * @return boolean
   */
  public static boolean isDebugMode()
  {
    return myDebugMode;
  }
  
  /**
   * Initialisiert die globalen Konfigurationseinstellungen
   * aus dem Parameterdatenspeicher.
   * @param instituteSource Der Datenspeicher, aus welchem die
   *        Daten gelesen werden sollen.
   */
  public static void loadFrom(SecureRecordSource instituteSource)
  {
    // The reload listener is detached from the previous source first so that a replaced source can
    // no longer trigger reloads; calling loadFrom twice with the same source therefore leaves
    // exactly one registration.
    if (myInstituteSource != null)
    {
      myInstituteSource.removeRecordChangeListener(myReloader);
    }
    myInstituteSource = instituteSource;
    // A null source is allowed: no listener is attached and update() clears the institute data and
    // falls back to the default name.
    if (myInstituteSource != null)
    {
      myInstituteSource.addRecordChangeListener(myReloader);
    }
    // Always reloads and fires a change event, even when the source did not change.
    update();
  }
  
  /**
   * Meldet einen Change-Listener, der Konfigurationsänderungen 
   * anlauscht, wieder ab.
   * @param l Der Change-Listener
   */
  public static void removeChangeListener(ChangeListener l)
  {
    myChangeListeners.remove(l);
  }
  
  /**
   * Setze Flag, ob der Anwender Administrator ist
   * @param isAdmin Admin ja/nein
   */
  public static void setAdmin(boolean isAdmin)
  {
    Configuration.myIsAdmin = isAdmin;
  }

  /**
   * Setzt, ob das Programm zu Debug-Ausgaben auffordert
   * @param isDebug Flag, das ein- oder ausschaltet
   */
  public static void setDebugMode(boolean isDebug)
  {
    Configuration.myDebugMode = isDebug;
  }
  
  /**
   * Setzt den Instituts-Namen. Es wird kein Test darauf 
   * durchgeführt, ob das Institut ein gültiges Institut darstellt.
   * @param instituteName Der neue Name des Instituts
   */
  public static void setInstituteName(String instituteName)
  {
    Configuration.myInstituteName = instituteName;
  }
  
  /**
   * Setzt die Institutsnummer neu.
   * @param instituteNumber Die neue Instituts-Nummer
   */
  public static void setInstituteNumber(int instituteNumber)
  {
    // The number is stored before update() runs so that any reload and the recordChanged
    // comparison use the new value.
    Configuration.myInstituteNumber = instituteNumber;
    update();
  }
  
  /**
   * Setzt den angemeldeten Medicus.
   * @param userName Der neue Benutzername
   */
  public static void setUserName(String userName)
  {
    myUserName = userName;
  }
  
  /**
   * Setzt die Nummer des angemeldeten Medicus. Ungültige Nummern
   * werden ignoriert.
   * @param userNumber Die neue Nummer des Medicus oder Systems
   */
  public static void setUserNumber(int userNumber)
  {
    // Accepted are 0 or 1000 up to 8388606; for example 999 and 8388607 are ignored and the
    // previous number stays in place.
    if ((userNumber == NO_USER_NUMBER || userNumber >= ADMIN_USER_NUMBER) && userNumber < USER_NUMBER_LIMIT)
    {
      myUserNumber = userNumber;
    }
  }
  
  /**
   * Aktualisiert alle Daten von der SQL Tabelle und
   * informiert bei Änderungen die anhängenden Komponenten.
   */
  private static void update()
  {
    try
    {
      // Reads the record selected by myInstituteFilter; the institute number is not passed here,
      // so which record matches depends on that filter.
      myInstituteData = (myInstituteSource != null) 
        ? myInstituteSource.getSecureRecord(myInstituteFilter) : null;
      
      // Name aus den gelesenen Daten, sonst der Standardname
      String instituteName = (myInstituteData != null) 
        ? myInstituteData.getValue("institut_name1") : null;
      // A missing record or a missing name column both give DEFAULT_INSTITUTE_NAME, so
      // getInstituteName never returns null after update().
      Configuration.setInstituteName((instituteName != null) ? 
          instituteName : Configuration.DEFAULT_INSTITUTE_NAME);
      // Listeners are notified after every successful reload, whether or not the name actually
      // changed.
      Configuration.fireChangeEvent();
    }
    catch (RecordNumberException e)
    {
      // Fehler zeigen und auf den Standardnamen zurücksetzen
      Configuration.setInstituteName(Configuration.DEFAULT_INSTITUTE_NAME);
      // On a RecordNumberException myInstituteData keeps its previous value, because the
      // assignment above did not complete; only the name is reset.
      Configuration.fireChangeEvent();
      System.out.println("Configuration.update() : MultipleRecordsException exception !!!");
      e.printStackTrace();
    }      
  }
  
  /**
   * Declared after the methods but initialized in textual order among the static fields; it is
   * only used once loadFrom is called, which happens after class initialization.
   */
  private static final RecordChangeListener myReloader = new RecordChangeListener()
  {
    public void allRecordsChanged(RecordChangeEvent event)
    {
      Configuration.update();
    }
    
    public void recordChanged(RecordChangeEvent event)
    {
      ValueSet newData = event.getNewRecord();
      // Only a changed record whose instituts_nr equals the configured number, compared as a
      // decimal string, updates the configuration; for 9999 the field must read "9999", so "09999"
      // would not match.
      if ((newData != null) && (Integer.toString(myInstituteNumber).equalsIgnoreCase(newData.getValue("instituts_nr"))))
      {
        // update des Institutsgegenstandes
        myInstituteData = newData;
        // Name neu setzen
        Configuration.setInstituteName(newData.getValue("institut_name1"));
        Configuration.fireChangeEvent();
      }
    }
  };
}
