/*
 * Builds the aims section of the doctor's basic sheet. Seventeen aim texts are read from a
 * properties file, each is paired with an aim-level radio input, and all are laid out on a
 * two-column grid under a header, followed by the problem-domain display. Input names are the
 * field keys prefixed with "ab1", while the texts come from the file under the bare keys.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.ShowProblemDomains;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

// Page 1 of Arzt-Basisbogen

class BasisblattArztAufnahmePage1Aims extends GridBagSectionLayout {

  /**
   * Path and name of the properties file with the texts
   * of the 17 aims, keyed by their field names.
   */
  private static final String AIMS_FILE = "data/info/aAims.properties";

  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();
    // 1. read fixed text from file
      Properties prop =  new Properties();
      try {
        // The relative path resolves against the process working directory. If loading fails, a
        // dialog is shown and the method carries on with an empty Properties, so every getProperty
        // below returns null.
        FileInputStream inFile = new FileInputStream(AIMS_FILE);
        prop.load(inFile);
        inFile.close();
      } catch (IOException ioe) {
        Message message = new Message("Fehler beim Laden",
                                      "Die Datei ["+AIMS_FILE+"] kann nicht geladen werden.",
                                      "Pr\u00fcfen Sie bitte, ob die Datei vorhanden ist. Falls nicht, kopieren Sie sie neu von der Installations-CD.",
                                      2,"BasisblattArztAufnahmePage1Aims.prepareLayout",
                                      ioe.getMessage());
        MDialog.showOkDialog(message);
      }
    // 2. display text, and create input elements
      String[] aimFieldNames = new String[] {"zvd","zki","zbb","zgn","zrv","zkv","zlf",
                                             "zve","zda","zkb","zsk","zaa","zbi","zsi",
                                             "zto","ztf","zsb"};
      MTextDisplay[] aimTexts = new MTextDisplay[aimFieldNames.length];
      InputElement[] aimInputs = new InputElement[aimFieldNames.length];
      // j counts up to 3 and resets, so a light gray line follows aims 3, 6, 9, 12 and 15. After
      // 17 aims the vector holds 22 entries, and 24 once the dark line and the domains are added.
      int j = 0;
      for (int i=0; i < aimFieldNames.length; i++) {
        j++;
        aimInputs[i] = InputMultiRadio.createAimLevel("ab1"+aimFieldNames[i]);
        myInputElements.add(aimInputs[i]);      // << myInputElements
        if (j == 3) {  // after each 3 items a line
          myInputElements.add(lightgrayLine);
          j = 0;
        }  
        aimTexts[i] = new MTextDisplay(prop.getProperty(aimFieldNames[i]),'L',forPrint);
      }
    // list of problem-domains
      InputElement inputDomains = new ShowProblemDomains("problembereiche");
      myInputElements.add(darkgrayLine);
      myInputElements.add(inputDomains);
    // 3. add to mlayout grid
      int line = 0;
      int col = 0;
      String s;
      super.setColumnNumber(2);
      DEFAULT_WY = forPrint ? 1.0 : 0.0;
      if (forPrint) setDefaultInsetsHeight(2,1);
      add(col,line++,2,new Separator(Color.darkGray)); // separator
      s = "Beurteilen Sie die Wichtigkeit der nachfolgend aufgef\u00FChrten Reha-Ziele. \n"
          +"Bitte setzen Sie in jede Zeile 1 Kreuz und kreuzen Sie maximal 5 Ziele als \"sehr wichtig\" an!";
      // Header row 1 puts the instruction text in column 0. An empty label and the three-part
      // scale panel are both added to column 1 of that row, and the label's 150x20 minimum size
      // sets a floor for that cell.
      add(col,line,new MTextDisplay(s,'B',forPrint));
        MLabel mlabel = new MLabel();
          mlabel.setSize(150, 20);
          mlabel.setMinimumSize(mlabel.getSize());
        add(col+1,line,0.0,mlabel);
          MPanel panel = new MPanel(new GridLayout(1,3,0,0));
          panel.add(new MTwoThinLines("nicht", "wichtig", SwingConstants.CENTER));
          panel.add(new MThinLabel("wichtig", SwingConstants.CENTER));
          panel.add(new MTwoThinLines("sehr", "wichtig", SwingConstants.CENTER));
        add(col+1,line++,0.0,panel);
      Font f = forPrint ? MGuiStyleFactory.FONT_PRINT_LIST : MGuiStyleFactory.FONT_PAINT_LIST;
      // setRuler receives row 2, the first aim row, and is called before any aim is added.
      super.setRuler(line,3,5,forPrint);
      // The aims fill rows 2 to 18 in field-name order, with the text in column 0 and the input
      // with weight 0.0 in column 1.
      for (int i=0; i<aimFieldNames.length; i++) {
        add(col,line,aimTexts[i]);
        add(col+1,line,0.0,aimInputs[i].getComponent());
        if (forPrint) setMarginText(line,aimInputs[i]);
        line++;
      }
      addSpace(4);
      // Closing part: a separator on row 19, the heading on row 20 and the problem-domain
      // component on row 21.
      add(col,line++,2,new Separator(Color.darkGray)); // separator
      add(col,line++,2,new BoldText("Problembereiche:"));
      add(col,line++,2,inputDomains.getComponent());
    return new ConcreteLayoutInstance(myInputElements);
  }
}
