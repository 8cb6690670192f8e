/*
 * Builds page 1 of the discharge sheet: a rating of current health and a success rating for each
 * of 17 rehabilitation aims. The aim texts are read from a properties file. Each aim's input is
 * tied through an EnableInput to the matching admission field, since the page asks only about aims
 * chosen at admission. The inputs and the enable links are returned in a ConcreteLayoutInstance,
 * while the components are placed row by row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import velrilix.form.input.EnableInput;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTwoThinLines;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/**
 * Dieses Layout erstellt Seite 1 des Basisblatts fuer das Entlassungsblatt
 */
public class BasisblattPatientEntlassungPage1
    extends GridBagSectionLayout {

    /**
     * The path is relative, so FileInputStream resolves it against the working directory of the
     * process.
     */
    private static final String AIMS_FILE = "data/info/pAims.properties";

    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();

        // Erzeuge die Elemente
        // ======================

        // Aktuelle Gesundheit beurteilen
        InputMultiRadio input_pb2gz = new InputMultiRadio("pb2gz", "9", 5, true);
        // Values run from 4 for 'sehr gut' down to 0 for 'schlecht', the reverse of the slot
        // index.
        input_pb2gz.setRadio(0, "4", "sehr gut");
        input_pb2gz.setRadio(1, "3", "gut");
        input_pb2gz.setRadio(2, "2", "zufriedenstellend");
        input_pb2gz.setRadio(3, "1", "weniger gut");
        input_pb2gz.setRadio(4, "0", "schlecht");

        // Alle Eingabeelemente hinzufuegen

        myInputElements.add(input_pb2gz);
        myInputElements.add(grayLine);

        // If loading fails, a dialog is shown and prop stays empty, so getProperty returns null
        // for every aim text; the layout is still built.
        Properties prop = new Properties();
        try {
            FileInputStream inFile = new FileInputStream(AIMS_FILE);
            prop.load(inFile);
            inFile.close();
        }
        catch (IOException ioe) {
            Message message = new Message(
                "Fehler beim Laden",
                "Die Datei [" + AIMS_FILE + "] kann nicht geladen werden.",
                "Prüfen Sie bitte, ob die Datei vorhanden ist. Falls nicht, kopieren Sie sie neu von der Installations-CD.",
                2, "BasisblattPatientEntlassungPage1.prepareLayout", ioe.getMessage());
            MDialog.showOkDialog(message);
        }

        // Each short name is used three ways: 'zvd' becomes input field pb2zvd, property key zvd
        // for the aim text, and admission field pb1zvd for the EnableInput.
        String[] aimFieldNames = {
            "zvd","zki","zbb","zgn","zrv","zkv","zlf","zve","zda",
            "zkb","zsk","zaa","zbi","zsi","zto","ztf","zsb"
        };

        // The two arrays pair each text with its input by index, so the placement loop below can
        // put both in one row.
        MTextDisplay aimTexts[] = new MTextDisplay[aimFieldNames.length];
        InputElement aimInputs[] = new InputElement[aimFieldNames.length];

        for (int i = 0; i < aimFieldNames.length; i++) {
            aimInputs[i] = InputMultiRadio.createAimReached("pb2" + aimFieldNames[i]);
            // Each aim adds its input and then its EnableInput, so the Vector holds pb2gz,
            // grayLine, then 17 input/enable pairs.
            myInputElements.add(aimInputs[i]);

            aimTexts[i] = new MTextDisplay(prop.getProperty(aimFieldNames[i]), 'L', forPrint);

            // in Abhaengigkeit vom entsprechenden Aufnahme-Feld enablen
            EnableInput enable = new EnableInput(
                "pb1" + aimFieldNames[i],
                aimInputs[i],
                aimTexts[i],
                "2", false);
            myInputElements.add(enable);
        }

        int col = 0;
        int line = 0;
        super.setColumnNumber(2);
        super.setDefaultInsetsHeight(4, 4);

        // Construct the layout
        // ======================

        addSpace(4);
        add(col, line++, 2, new Separator());
        add(col, line++, 2, new BoldText("Wie würden Sie Ihren gegenwärtigen Gesundheitszustand beschreiben?"));
        add(col, line, 2, input_pb2gz.getComponent());
        if (forPrint) setMarginText(line, input_pb2gz);
        line++; // ----------------------------------------------------

        if (forPrint) super.addSpace(16);

        add(col, line++, 2, new Separator(Color.gray));

        add(col, line++, 2, new MTextDisplay(
                "Nachfolgend finden Sie die Reha-Ziele, die Sie zu Beginn dieses Aufenthaltes als sehr wichtig ausgewählt hatten. " +
                "Bitte beurteilen Sie für jedes Ziel den Erfolg aus Ihrer Sicht:", 'B', forPrint));

        // Three column headers sit in a one-row GridLayout with 3 pixel gaps; setting the minimum
        // to the preferred size keeps the headers from shrinking below it.
        MPanel panel = new MPanel(new GridLayout(1, 3, 3, 0));
        panel.add(new MTwoThinLines("nicht", " erreicht ", 0));
        panel.add(new MTwoThinLines("teilweise", "erreicht", 0));
        panel.add(new MTwoThinLines("ganz", " erreicht ", 0));
        panel.setMinimumSize(panel.getPreferredSize());

        // Placing the headers in the second column only puts them above the rating inputs and
        // leaves the first column of this row empty.
        add(col + 1, line++, 0.0, panel);


        // Aim text goes in column 0 and its rating in column 1, one row per aim, giving 17 rows
        // below the header row.
        for (int i = 0; i < aimFieldNames.length; i++) {
            add(col, line, aimTexts[i]);
            add(col + 1, line, 0.0, aimInputs[i].getComponent());
            if (forPrint) setMarginText(line, aimInputs[i]);
            line++;
        }

        return new ConcreteLayoutInstance(myInputElements);

    }
}
