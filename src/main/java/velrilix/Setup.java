/*
 * Runs a one-window setup wizard. The constructor loads config.properties and the connection
 * settings (velrilixWork, else velrilixDefault) and shows a DataCollectionPanel. When that panel
 * fires an action, actionPerformed swaps in a progress list, saves both property files, reloads
 * and test-connects the database, and imports default CSV data into each listed core table that is
 * empty. Each failed check after saving re-enables the finish button and stops the sequence;
 * pressing that button exits the program.
 */
package velrilix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

import velrilix.database.CSVFilePool;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.importer.Importer;
import velrilix.gui.MFrame;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageDialogOutput;
import velrilix.message.MessageOutputList;
import velrilix.setup.DataCollectionPanel;

/**
 * Swing setup wizard: collects settings in a DataCollectionPanel, writes config.properties and
 * velrilixWork.properties, test-connects, then seeds empty core tables from the default CSV files.
 */
public class Setup implements ActionListener {

    /**
     * Core tables checked after connecting; each name is used both as the source name in the
     * default CSV pool and as the target table, and a table is imported only when it holds no
     * records.
     */
    private static final String[] CHECK_TABLES =
        new String[] {
            "laborwerte_umrechnung",
            "mini_ires_prozentrangwerte",
            "kostentraeger_stamm",
            "psycho_skalen" };
    /**
     * Settings for config.properties; empty when that file is missing, later filled from the
     * panel, and saved again with connection=velrilixWork at the end of a successful run.
     */
    private Properties myConfigurationProperties;
    /**
     * Connection settings from the connection pool; replaced after saving by the freshly reloaded
     * velrilixWork entry, which the test connection then uses.
     */
    private Properties myConnectionProperties;
    private DataCollectionPanel myDataCollectionPanel;
    /**
     * Disabled while the setup runs and enabled on success or on any failure after saving, so the
     * user can leave; pressing it ends the program with status 0 whatever the outcome.
     */
    private JButton myFinishButton =
        MGuiStyleFactory.createCustomButton(
            "Fertig",
            "yes",
            'F');
    private JFrame myFrame;

    public Setup() {
        myConfigurationProperties = new Properties();
        // A missing or unreadable config.properties is not an error: a first start has none, so
        // the panel starts from empty settings.
        try {
            FileInputStream inFile = new FileInputStream("config.properties");
            myConfigurationProperties.load(inFile);
            inFile.close();
        } catch (IOException e) {
            // Normaler Programmstart
        }
        // Prefers the working connection file written by an earlier setup; only without it falls
        // back to the default file, and ends with status 1 if neither exists.
        myConnectionProperties =
            ConnectionPool.getConnection("velrilixWork");
        if (myConnectionProperties == null) {
            // Es gibt noch keine Datei "velrilixWork.properties"
            // => lies stattdessen "velrilixDefault.properties"
            myConnectionProperties =
                ConnectionPool.getConnection("velrilixDefault");
            // ist Ergebnis wieder null, so ist "velrilixDefault.properties"
            // nicht mehr auf der Platte
            if (myConnectionProperties == null) {
                MDialog.showOkDialog(
                    new Message(
                        "Datei nicht gefunden",
                        "Die Datei \"velrilixDefault.properties\" ist nicht vorhanden.",
                        2,
                        "Setup.Setup()"));
                System.exit(1);
            }
        }
        // The panel reports completion to this object as an ActionEvent with itself as source,
        // which actionPerformed tells apart from the finish button.
        myDataCollectionPanel =
            new DataCollectionPanel(
                myConfigurationProperties,
                myConnectionProperties,
                this);
        myFrame = new MFrame("VelrilixV2.0 - Setup");
        myFrame.getContentPane().setLayout(new BorderLayout(0, 0));
        myFrame.getContentPane().add(myDataCollectionPanel, BorderLayout.CENTER);
        myFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        myFrame.pack();
        myFrame.show();
    }

    /**
     * Handles two sources: the panel finishing runs the whole setup sequence in this handler and
     * stops at the first failed step; the finish button exits.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == myDataCollectionPanel) {

            // wurde das DataCollectionPanel mit Ok beendet
            // => Konfiguration einlesen

            myFrame.getContentPane().removeAll();
            myFrame.getContentPane().add(
                MGuiStyleFactory.createHeadlineLabel("Velrilix wird vorbereitet ..."),
                BorderLayout.NORTH);
            JPanel buttonPanel = MGuiStyleFactory.createButtonPanel();
            buttonPanel.add(myFinishButton);
            myFinishButton.setEnabled(false);
            myFinishButton.addActionListener(this);
            myFrame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

            MessageOutputList out = new MessageOutputList();
            out.setBorder(
                new CompoundBorder(
                    BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                    BorderFactory.createEmptyBorder(1, 1, 1, 1)));
            out.setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
            JPanel panel = new JPanel(new BorderLayout(0, 0));
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            panel.setOpaque(true);
            panel.setBackground(Color.lightGray);
            panel.add(out, BorderLayout.CENTER);
            myFrame.getContentPane().add(panel, BorderLayout.CENTER);

            myFrame.repaint();

            // Abspeichern der Konfiguration
            out.print(new Message("Speichern der Einstellungen", 0));
            // Writes the panel's input to both property files first, so the reload below sees the
            // new velrilixWork.properties; a write failure shows a dialog and ends the program.
            internalSaveProperties();

            // Lese automatisch aus "velrilixWork.properties"
            out.print(new Message("Verbindungseinstellungen einlesen", 0));
            // Reloads the pool's connection entries so the lookup below reflects the file just
            // written, not the entries read in the constructor.
            ConnectionPool.reloadConnections();
            myConnectionProperties =
                ConnectionPool.getConnection("velrilixWork");
            // Null here means the file just saved cannot be found through the pool; setup stops
            // with the finish button enabled.
            if (myConnectionProperties == null) {
                out.print(new Message("Datei \"velrilixWork.properties\" nicht gefunden", 2));
                myFinishButton.setEnabled(true);
                return;
            }
            out.print(new Message("Testverbindung aufbauen", 0));
            // A null result means the saved settings do not describe a usable database.
            Database db = ConnectionPool.createSQLTablePool(myConnectionProperties);
            if (db == null) {
                Message m =
                    new Message(
                        "Datei \"velrilixWork.properties\" "
                            + "enthält keine gültige Konfiguration",
                        2);
                MDialog.showOkDialog(m);
                myFinishButton.setEnabled(true);
                out.print(new Message("Fehler beim Aufbau der Testverbindung", 2));
                return;
            }
            // Errors go to dialogs; the connection is set up as an administrator, with structure
            // checking on and new-user setup off, all before connect() is called.
            db.setErrorOutput(new MessageDialogOutput());
            // Administration muss erlaubt sein
            db.setAllowAdmin(true);
            // kein Einrichten von neuen Usern
            db.setAllowNewUser(false);
            db.setIsAdmin(true);
            // Struktur der Datenbank prüfen
            db.setCheckStructure(true);
            db.connect();
            // According to the message shown, a false isValid() after connect() covers both a
            // wrong configuration and a failed login.
            if (!db.isValid()) {
                Message m =
                    new Message(
                        "Keine Verbindung",
                        "Es konnte keine Verbindung mit der Datenbank aufgebaut werden.",
                        "Entweder ist die Datenbank-Konfiguration inkorrekt oder falsches Login",
                        2,
                        "velrilix.Setup");
                MDialog.showOkDialog(m);
                myFinishButton.setEnabled(true);
                out.print(new Message("Fehler beim Aufbau der Testverbindung", 2));
                return;
            }

            // Lege ein CSVFilePool für die Default-Import-Dateien an
            out.print(new Message("Öffnen der Tabellen mit den Default-Werten ...", 0));
            // Default data comes from CSV files described by the importDefaults connection entry;
            // null means that entry is missing or unusable.
            CSVFilePool importDefaults =
                ConnectionPool.createCSVFilePool(ConnectionPool.getConnection("importDefaults"));
            if (importDefaults == null) {
                Message m =
                    new Message(
                        "Datei \"importDefaults.properties\" ist nicht vorhanden oder beschädigt",
                        2);
                MDialog.showOkDialog(m);
                myFinishButton.setEnabled(true);
                out.print(new Message("Fehler beim Importieren der Default-Tabellen", 2));
                return;
            }

            // Letzte Kontrolle, ob das myConfigurationProperties mittlerweile eine "institute_number" besitzt
            int institute_number;
            // Falls back to 9999 when institute_number is missing or not numeric, since parseInt
            // throws NumberFormatException for null and for text: "42" gives 42, a missing key
            // gives 9999.
            try {
                institute_number =
                    Integer.parseInt(myConfigurationProperties.getProperty("institute_number"));
            } catch (NumberFormatException nfe) {
                institute_number = 9999;
            }
            Configuration.setInstituteNumber(institute_number);

            // Prüfe ob Kernwerte vorhanden sind, wenn nicht, dann importiere CSV
            out.print(new Message("Import der Default-Daten notwendig (Strategie = REPLACE_NEVER)?", 0));
            // One importer is reused for all tables, and only the source and target names change
            // per table; replace strategy 0 is what the log line above labels REPLACE_NEVER.
            Importer imp = new Importer(db);
            imp.setImportSource(importDefaults);
            imp.setReplaceStrategy(0);
            for (int i = 0; i < CHECK_TABLES.length; i++) {
                out.print(new Message("Tabelle [" + CHECK_TABLES[i] + "] wird geprüft...", 0));
                // A table counts as filled when getRecords() returns a non-empty vector; null or
                // empty triggers the import, so tables that already hold records are skipped.
                Table tab = db.getTable(CHECK_TABLES[i]);
                Vector data = tab.getRecords();
                if (data != null && !data.isEmpty()) {
                    out.print(
                        new Message(
                            "Tabelle [" + CHECK_TABLES[i] + "]: enthält bereits Daten => kein Import nötig",
                            0));
                } else {
                    // Tabelle ist leer => importiere Daten
                    out.print(
                        new Message(
                            "Tabelle [" + CHECK_TABLES[i] + "] enthält keine Daten => Import",
                            1));
                    imp.setSourceName(CHECK_TABLES[i]);
                    imp.setTargetName(CHECK_TABLES[i]);
                    // run() returns nothing, so the success line is printed as soon as it returns.
                    imp.run();
                    out.print(new Message("Tabelle [" + CHECK_TABLES[i] + "] erfolgreich importiert", 0));
                }
            }

            // Abspeichern der Konfiguration
            out.print(new Message("Schreiben der Konfigurationsdatei", 0));
            // Marks velrilixWork as the connection to use and saves again; this second save also
            // copies the panel's input into both property objects and files again.
            myConfigurationProperties.setProperty("connection", "velrilixWork");
            internalSaveProperties();

            out.print(new Message("Ok, Setup ist erfolgreich abgeschlossen", 0));
            myFinishButton.setEnabled(true);
        }
        // Exits with status 0 even when the sequence above stopped at a failure.
        if (e.getSource() == myFinishButton) {
            System.exit(0);

        }
    }

    /**
     * Copies the panel's input into both property objects and writes config.properties and
     * data/connect/velrilixWork.properties. Any IOException shows a dialog and exits with status
     * 1, so callers continue only after both writes succeed.
     */
    private void internalSaveProperties() {
        myDataCollectionPanel.fillConfigurationProperties(myConfigurationProperties);
        try {
            FileOutputStream outFile = new FileOutputStream("config.properties");
            myConfigurationProperties.store(outFile, " *** Created by velrilix.Setup");
            outFile.close();
        } catch (IOException e) {
            Message m =
                new Message(
                    "Fehler beim Speichern",
                    "Die Konfigurationsdaten können nicht gespeichert werden. Die Datei\n"
                        + "[config.properties]\n"
                        + "ist entweder schreibgeschützt oder wird gerade von einer andern Anwendung bearbeitet.",
                    2,
                    "Setup.actionPerformed(...)");
            MDialog.showOkDialog(m);
            System.exit(1);
        }
        myDataCollectionPanel.fillConnectionProperties(myConnectionProperties);
        // The path is relative, so it resolves against the working directory.
        String fileName = "data/connect/velrilixWork.properties";
        try {
            FileOutputStream outFile = new FileOutputStream(fileName);
            myConnectionProperties.store(outFile, " *** Created by velrilix.Setup");
            outFile.close();
        } catch (IOException e) {
            Message m =
                new Message(
                    "Fehler beim Speichern",
                    "Die Konfigurationsdaten können nicht gespeichert werden. Die Datei\n"
                        + "["
                        + fileName
                        + "]\n"
                        + "ist entweder schreibgeschützt oder wird gerade von einer andern Anwendung bearbeitet.",
                    2,
                    "Setup.actionPerformed(...)");
            MDialog.showOkDialog(m);
            System.exit(1);
        }
    }

    /**
     * Hauptprogramm, startet Setup.
     */
    public static void main(String[] args) {
        try {
            // Uses the platform look and feel; if it cannot be set, Swing keeps its default.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            // keine Konsequenzen
        }
        // The constructor builds and shows the window; from here on, work happens in Swing event
        // handlers.
        new Setup();
    }
}
