/*
 * Starts the documentation program and builds its main window in one long constructor. It reads a
 * debug flag from the arguments, shows a splash window, loads config.properties and opens the
 * database connection. It exits early if the configuration or the connection is unusable. It then
 * fills the static Configuration with login and institute data, builds the patient filter,
 * registers the problem domains and queues background form-creation jobs. It lays out the patient
 * tree and the plugin viewer in the shared static screen. Closing that screen goes through
 * windowClosing and terminate, which save the filters before the process exits.
 */
package velrilix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JWindow;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import velrilix.async.AsynchronousExecutor;
import velrilix.async.TerminateExecutorJob;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.FilterFactory;
import velrilix.factory.PluginViewFactory;
import velrilix.form.AsynchronousCreateFormJob;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MMainMenuBar;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageDialogOutput;
import velrilix.message.MessageOutputList;
import velrilix.view.MMainScreen;
import velrilix.view.filter.FilterView;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewer;
import velrilix.view.treeview.PatientTreeView;

/**
 * Einstiegspunkt der Applikation. Das Hauptfenster wird hier
 * initialisiert. Hauptaufgabe ist, die Module des Dokumentierprogramms 
 * anzulegen und zu installieren.
 */
public class Velrilix
  implements ActionListener, WindowListener
{
  /** Argument, falls Debug-Modus gewünscht wird */
  private final static String ARGUMENT_DEBUG = "-debug";
  /** Pfad der Konfigurationsdatei relativ zur Startdirectory */
  private final static String CONFIG_FILE_NAME = "config.properties";
  /** Standard Institutsnummer */
  private final static String DEFAULT_INSTITUTE_NUMBER = "9999";
  /** Name des Property-Eintrags für den Verbindungsnamen */
  private static final String PROPERTY_CONNECTION = "connection";
  /** Name des Property-Eintrags für die Institutsnummer */
  private static final String PROPERTY_INSTITUTE_NUMBER = "institute_number";
  /** Version des Programms. */
  public static final String VERSION = "2.0.3.3";
  /** Datum der Version */
  public static final String VERSION_DATE = "25-Feb-2004";

  // Dialogdaten die für den PatientDialog interessant sind
  /** Button zum Ändern der Filterwahl */
  private JButton myEditPatientFilterButton;
  /** Aktueller Filter der Patientenauswahl */
  private Filter myPatientFilter;
  /** Aktuelle Ansicht des Filters */
  private FilterView myPatientFilterView;
  
  /** Tree-View im linken Teil */
  private PatientTreeView myPatientTree;
  
  /** Hauptform mit der Lister und den Plugin-Views */
  private PluginViewer myPluginViewer = new PluginViewer();

  /** Hauptschirm der Applikation */
  public static MMainScreen screen = new MMainScreen();
  
  
  /**
   * Startet die Applikation.
   * @param args Welche spezielle Modi sollen der Applikation mitgegeben werden
   */
  public Velrilix(String[] args)
  {
    // The button is created before anything else so that actionPerformed can later recognise it by
    // identity as the event source.
    myEditPatientFilterButton = MGuiStyleFactory.createCustomButton("Filter einstellen","filter");
    // Modi fuer die Applikation uebergeben ?
    for (int i = 0; i < args.length; i++)
    {
      // The match ignores case, so "-DEBUG" also switches debug mode on; any other argument is
      // silently ignored.
      if (args[i].equalsIgnoreCase(Velrilix.ARGUMENT_DEBUG))
      {
        Configuration.setDebugMode(true);
      }
    }
    JWindow splash = new JWindow();
    ImageIcon splashIcon = new ImageIcon ("data/icons/splash.gif");
    // Startbild mit Versionsangabe
    JLabel splashLabel = new JLabel(splashIcon)
    {
      Font font = new Font("SansSerif", Font.BOLD, 11);
      String text = VERSION + ", " + VERSION_DATE;
      // The label paints the splash image first and then draws the version text on top of it, with
      // its baseline 4 pixels above the label's bottom edge.
      public void paint(Graphics g)
      {
        super.paint(g);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics(font);
        int mid = fm.stringWidth(text);
        g.drawString(text, 103, getHeight() - 4);
      }
    };
    splash.getContentPane().add(splashLabel, BorderLayout.CENTER);
    splash.setSize(splashIcon.getIconWidth(), splashIcon.getIconHeight());
    Dimension screenSize = splash.getToolkit().getScreenSize();
    // Centres the splash on the screen; for example, a 1280x1024 screen and a 400x300 image give
    // the location (440, 362).
    splash.setLocation((int)((screenSize.width - splash.getWidth()) / 2),
                       (int)((screenSize.height - splash.getHeight()) / 2));
    splash.setVisible(true);

    // Hauptschirm einrichten
    screen.addWindowListener(this);
    // HIDE_ON_CLOSE does not by itself end the program, but windowClosing below calls terminate,
    // so closing the main screen still exits.
    screen.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    // The default dialog frame is set here, before the first MDialog below can be shown.
    MDialog.setDefaultFrame(screen.getDefaultDialogFrame());
    
    MessageOutputList out = new MessageOutputList();
    JScrollPane notifyScroller = new JScrollPane(out);
    notifyScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    out.print(new Message("Lade Standard-Konfiguration", 0, "Velrilix.Velrilix()"));
    Properties myConfigProp = new Properties();
    // A missing or unreadable file leaves the Properties empty. The check below turns that into
    // the setup message.
    try
    {
      FileInputStream in = new FileInputStream(Velrilix.CONFIG_FILE_NAME);
      myConfigProp.load(in);
      in.close();
    } catch (IOException e)
    {
      // keine Konfigurationsdatei, dann sollte man das Setup Programm aufrufen
    }
    // pruefe auf einige Konfigurationseintraege
    if ((myConfigProp.getProperty(Velrilix.PROPERTY_CONNECTION) == null) ||
        (myConfigProp.getProperty(Velrilix.PROPERTY_INSTITUTE_NUMBER) == null))
    {
      Message m = new Message("Keine Konfiguration",
        "Rufen Sie zuerst das Setup-Programm auf", 2);
      MDialog.showOkDialog(m);
      // This path exits with status 1, while the number and connection failures further down exit
      // with 0.
      System.exit(1);
    }
    String instituteString = myConfigProp.getProperty(Velrilix.PROPERTY_INSTITUTE_NUMBER);
    try
    {
      // The number is stored before loadFrom at 501. Since no institute source is registered yet,
      // Configuration.update sets the institute data to null, resets the name to the default and
      // fires a change event. The number is also what the reloader compares changed institute rows
      // against.
      Configuration.setInstituteNumber(
        Integer.parseInt(myConfigProp.getProperty(Velrilix.PROPERTY_INSTITUTE_NUMBER))
      );
    }
    catch (NumberFormatException e)
    {
      // A value such as "12a" makes parseInt throw, and the program stops after this console
      // message.
      System.out.println("Velrilix.Velrilix() : " +
        "field <" + Velrilix.PROPERTY_INSTITUTE_NUMBER + ">" +
        " in <" + Velrilix.CONFIG_FILE_NAME + "> is not a number!");
      System.exit(0);
    }
    out.print(new Message("Verbindungsaufbau ...", 0, "Velrilix.Velrilix()"));
    String connectionName = myConfigProp.getProperty(Velrilix.PROPERTY_CONNECTION);
    // The connection name from the file selects a set of connection properties, from which the
    // database object is created.
    Properties databaseProperties = ConnectionPool.getConnection(connectionName);
    Database myDatabase = ConnectionPool.createSQLTablePool(databaseProperties);
    myDatabase.setErrorOutput(new MessageDialogOutput());
    // Standard-Sicherheitseinstellungen werden vorgenommen
    myDatabase.setAllowAdmin(true);
    // All of these flags are set before connect is called at 481. Success is only checked
    // afterwards through isValid.
    myDatabase.setAllowNewUser(true);
    myDatabase.setUseDefaultUser(true);
    myDatabase.setCheckStructure(true);
    myDatabase.connect();
    if (!myDatabase.isValid())
    {
      Message message = new Message("Keine Verbindung zur Datenbank", "Velrilix konnte mit der angegebenen " +
        "Benutzeridentifikation keine Verbindung mit der Datenbank herstellen.",
        2, "Velrilix.Velrilix()");
      // Fehlermeldung
      MDialog dialog = new MDialog(message,MDialog.BUTTONS_OK,MDialog.ICONS_OK);
      // The program exits right after the error dialog has been made visible.
      dialog.setVisible(true);
      System.exit(0);
    }
    out.print(new Message("Konfiguration wird aktualisiert", 0, "Velrilix.Velrilix()"));
    
    // angemeldeten Benutzer in die Konfiguration uebernehmen
    Configuration.setUserName(myDatabase.getLoginName());
    Configuration.setAdmin(myDatabase.isAdmin());
    // Configuration keeps only 0 or numbers from 1000 up to 8388606. A database number such as 500
    // is ignored, and the previous value, initially 0, stays.
    Configuration.setUserNumber(myDatabase.getUserNumber());
    
    // Konfiguration des Programms aus Datenbank updaten
    out.print(new Message("Institutsdaten werden geladen", 0, "Velrilix.Velrilix()"));
    // The institute table becomes the configuration's source. Its reloader then follows later
    // changes to the matching institute row, updating the name and firing change events.
    Configuration.loadFrom(myDatabase.getTable("institut"));
    
    // Printer is initialised only after the database connection has been checked as valid.
    Printer.initialize(myDatabase);
    // der Filter wird erzeugt
    out.print(new Message("Erzeuge Filter f\u00fcr die Baumansicht", 0, "Velrilix.Velrilix()"));
    Table tPatienten = myDatabase.getTable("patienten");
    myPatientFilter = FilterFactory.createFilter(tPatienten.getFields(), "patients");
    // The cast requires the factory to return a ComposedFilter whose parts are all
    // SingleFieldFilter. Any other type throws ClassCastException at the casts.
    Iterator iterator = ((ComposedFilter) myPatientFilter).getFilters().iterator();
    // benenne die Namen der Filterspalten um, die weiteren Informationsgehalt hinzufuegen sollen
    while (iterator.hasNext())
    {
      // Each part's column name is replaced by the field alias where one exists. Fields without an
      // alias keep their column name.
      SingleFieldFilter patientenFilter = (SingleFieldFilter)iterator.next();
      // Alias des Feldes holen
      String fieldName = tPatienten.getFields().getAlias(patientenFilter.getFieldName());
      // Falls der Alias bekannt und formuliert wurde
      // setze ihn hier fuer die Anzeige
      if (fieldName != null)
      {
        patientenFilter.setFieldName(fieldName);
      }
    }
    // The filter view is created only after the renaming loop has finished.
    myPatientFilterView = myPatientFilter.createDefaultView();
    myEditPatientFilterButton.addActionListener(this);
    myEditPatientFilterButton.setMnemonic('f');
    
    // The same buffered patient table, restricted by the patient filter, is shared by the plugin
    // view factory and the tree view.
    TableBuffer myPatients = new TableBuffer(tPatienten, myPatientFilter);
    
    /* Problem-Bereiche anmelden */
    ProblemDomain myProblemDomain = new ProblemDomain(
      "Basisblatt", "B");
    // The codes follow one scheme: "a" or "p" for Arzt or Patient, the domain letter in lower
    // case, then 1 for admission or 2 for discharge. The last argument is 0 for every admission
    // area and 1 for every discharge area.
    myProblemDomain.add(new ProblemArea(
      "basisblatt_arzt_aufnahme", "Arzt Aufnahme", "ab1", 0));
    myProblemDomain.add(new ProblemArea(
      "basisblatt_patient_aufnahme", "Patient Aufnahme", "pb1", 0));
    myProblemDomain.add(new ProblemArea(
      "basisblatt_arzt_entlassung", "Arzt Entlassung", "ab2", 1));
    myProblemDomain.add(new ProblemArea(
      "basisblatt_patient_entlassung", "Patient Entlassung", "pb2", 1));
    // The domains go into the static ProblemDomainList in this order. The loop at 608 later reads
    // them back from there.
    ProblemDomainList.add(myProblemDomain);
    
    myProblemDomain = new ProblemDomain(
      "Arbeitsplatz", "A");
    myProblemDomain.add(new ProblemArea(
      "arbeitsplatz_patient_aufnahme", "Patient Aufnahme", "pa1", 0));
    ProblemDomainList.add(myProblemDomain);
      
    myProblemDomain = new ProblemDomain(
      "Diabetes", "D");
    myProblemDomain.add(new ProblemArea(
      "diabetes_arzt_aufnahme", "Arzt Aufnahme", "ad1", 0));
    myProblemDomain.add(new ProblemArea(
      "diabetes_patient_aufnahme", "Patient Aufnahme", "pd1", 0));
    myProblemDomain.add(new ProblemArea(
      "diabetes_arzt_entlassung", "Arzt Entlassung", "ad2", 1));
    ProblemDomainList.add(myProblemDomain);
      
    myProblemDomain = new ProblemDomain(
      "Leber", "L");
    myProblemDomain.add(new ProblemArea(
      "leber_arzt_aufnahme", "Arzt Aufnahme", "al1", 0));
    myProblemDomain.add(new ProblemArea(
      "leber_arzt_entlassung", "Arzt Entlassung", "al2", 1));
    ProblemDomainList.add(myProblemDomain);
      
    myProblemDomain = new ProblemDomain(
      "Oberer Gastrointestinaltrakt", "O");
    myProblemDomain.add(new ProblemArea(
      "oberer_arzt_aufnahme", "Arzt Aufnahme", "ao1", 0));
    myProblemDomain.add(new ProblemArea(
      "oberer_patient_aufnahme", "Patient Aufnahme", "po1", 0));
    myProblemDomain.add(new ProblemArea(
      "oberer_arzt_entlassung", "Arzt Entlassung", "ao2", 1));
    ProblemDomainList.add(myProblemDomain);
      
    myProblemDomain = new ProblemDomain(
      "Unterer Gastrointestinaltrakt", "U");
    myProblemDomain.add(new ProblemArea(
      "unterer_arzt_aufnahme", "Arzt Aufnahme", "au1", 0));
    myProblemDomain.add(new ProblemArea(
      "unterer_patient_aufnahme", "Patient Aufnahme", "pu1", 0));
    myProblemDomain.add(new ProblemArea(
      "unterer_arzt_entlassung", "Arzt Entlassung", "au2", 1));
    ProblemDomainList.add(myProblemDomain);
      
    myProblemDomain = new ProblemDomain(
      "Tumor", "T");
    myProblemDomain.add(new ProblemArea(
      "tumor_arzt_aufnahme", "Arzt Aufnahme", "at1", 0));
    myProblemDomain.add(new ProblemArea(
      "tumor_patient_aufnahme", "Patient Aufnahme", "pt1", 0));
    myProblemDomain.add(new ProblemArea(
      "tumor_arzt_entlassung", "Arzt Entlassung", "at2", 1));
    myProblemDomain.add(new ProblemArea(
      "tumor_patient_entlassung", "Patient Entlassung", "pt2", 1));
    ProblemDomainList.add(myProblemDomain);
    
    myProblemDomain = new ProblemDomain(
      "Ess-St\u00f6rungen / Adipositas", "E");
    myProblemDomain.add(new ProblemArea(
      "essen_patient_aufnahme", "Patient Aufnahme", "pe1", 0));
    // Eight domains with 21 areas in total are now registered.
    ProblemDomainList.add(myProblemDomain);

    out.print(new Message("Bereite Layout der Module vor", 0, "Velrilix.Velrilix()"));
    // The factory must be initialised before the PluginViewFactory instance at 626 is created and
    // before getPluginView at 653 is called.
    PluginViewFactory.initialize(myDatabase, myPatients);
    // Erzeuge ein Threadhandling, welches erst im Hintergrund diverse spezifische Views
    // vorbereitet
    AsynchronousExecutor createFormExecutor = new AsynchronousExecutor(false);
    // One form-creation job is queued per problem area, in domain order, 21 jobs in all.
    iterator = ProblemDomainList.getProblemDomains().iterator();
    while (iterator.hasNext())
    {
      ProblemDomain problemDomain = (ProblemDomain)iterator.next();
      Iterator iterator2 = problemDomain.getProblemAreas().iterator();
      while (iterator2.hasNext())
      {
        ProblemArea problemArea = (ProblemArea)iterator2.next();
        AsynchronousCreateFormJob createJob = new AsynchronousCreateFormJob(problemArea, null);
        createFormExecutor.queueJob(createJob);
      }
    }
    // The terminate job is queued last, after every form job.
    createFormExecutor.queueJob(new TerminateExecutorJob(createFormExecutor));
    // erzeuge Menubar mit Menues
    JMenuBar myMenuBar = new MMainMenuBar(myPluginViewer);
    
    // erzeuge Patienten-Baumansicht
    out.print(new Message("Erzeuge Baumansicht", 0, "Velrilix.Velrilix()"));
    PluginViewFactory myPluginViewFactory = new PluginViewFactory();
    myPatientTree = new PatientTreeView(myPatients, myPluginViewer, myPluginViewFactory);
    
    JPanel pLeft = new JPanel(new BorderLayout());
    pLeft.add(myPatientTree,BorderLayout.CENTER);
    JPanel panel = new JPanel();
    panel.add(myEditPatientFilterButton);
    pLeft.add(panel,BorderLayout.SOUTH);
    pLeft.setOpaque(false);
    
    JSplitPane pSplit = new JSplitPane(
      JSplitPane.HORIZONTAL_SPLIT,
      pLeft,
      myPluginViewer);
    // The divider starts at a quarter of the screen width, for example 320 pixels on a
    // 1280-pixel-wide screen. The same value is stored as the last location for one-touch
    // expanding.
    pSplit.setDividerLocation(pSplit.getToolkit().getScreenSize().width/4);
    pSplit.setLastDividerLocation(pSplit.getDividerLocation());
    pSplit.setOneTouchExpandable(true);
    pSplit.setDividerSize(8);
    screen.getContentPane().add(pSplit);
    screen.setJMenuBar(myMenuBar);
    screen.setVisible(true);

    // Sichtbar schalten, melden, dass die Initialisierung gelungen ist
    out.print(new Message("Initialisierung ist abgeschlossen", 0, "Velrilix.Velrilix()"));
    // The background executor is started only after the main screen has been made visible at 646.
    createFormExecutor.start();

    // Startobjekte laden
    PluginView myPluginStartView = PluginViewFactory.getPluginView("editInstitute");
    // The start view is the institute editor, given null as its data.
    myPluginStartView.setData(null);
    myPluginViewer.setView(myPluginStartView);
    
    // The splash stays visible until the start view has been set.
    splash.dispose();
  }

  /************************************************************************
  EVENT LISTENER
  /************************************************************************/

  public void actionPerformed(ActionEvent event)
  {
    // Only the filter button is handled; events from any other source are ignored.
    if (event.getSource() == myEditPatientFilterButton)
    {
      // Event collection is switched on for the time the filter dialog is shown and switched off
      // again once setVisible returns.
      myPatientFilter.setEventCollection(true);
      MDialog dialog = new MDialog(null, -1, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
      dialog.setTitle("Filter einstellen");
      dialog.setComponent(myPatientFilterView.getComponent());
      dialog.setVisible(true);
      myPatientFilter.setEventCollection(false);
    }
  }
  
  public static void main(java.lang.String[] args)
  {
    try
    {
      // If the system look and feel cannot be set, the exception is swallowed and Swing's default
      // look stays.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch(Exception e)
    {
    }    
    // The constructor does all of the startup work.
    Velrilix velrilix = new Velrilix(args);
  }

  /**
   * Beendet die Applikation, mit Zuweisung eines Rueckgabewertes.
   *
   * @param rueckgabewert int
   */
  public static void terminate(int rueckgabewert)
  {
    // Filters are saved before exiting. The System.exit calls in the constructor do not go through
    // terminate, so those paths skip this save.
    FilterFactory.saveFilters();
    System.exit(rueckgabewert);
  }

  public void windowActivated(WindowEvent event)
  {
  }
  public void windowClosed(WindowEvent event)
  {
  }
  public void windowClosing(WindowEvent event)
  {
    // Closing the main screen ends the program with status 0.
    terminate(0);
  }
  public void windowDeactivated(WindowEvent event)
  {
  }
  public void windowDeiconified(WindowEvent event)
  {
  }
  public void windowIconified(WindowEvent event)
  {
  }
  public void windowOpened(WindowEvent event)
  {
  }
}
