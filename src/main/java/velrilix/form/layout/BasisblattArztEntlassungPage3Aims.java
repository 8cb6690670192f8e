/*
 * Builds a two-column section in which each of seventeen goals gets a text row and a radio input
 * for how far it was reached. Each goal's text is read from a properties file. Each radio input is
 * paired with an EnableInput keyed on a companion field. Both are registered in the vector handed
 * to ConcreteLayoutInstance. If the file cannot be read, a dialog is shown and the layout still
 * completes, with every goal text looked up in empty properties.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import velrilix.form.input.EnableInput;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTwoThinLines;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

class BasisblattArztEntlassungPage3Aims extends GridBagSectionLayout {

  /**
   * A relative path, so FileInputStream resolves it against the process working directory.
   */
  private static final String AIMS_FILE = "data/info/aAims.properties";

  
  protected LayoutInstance prepareLayout(boolean forPrint) {

    // vector to hold the created inputs
    Vector myInputElements = new Vector();
    
    // load properties
    Properties prop = new Properties();
    // A failure is only reported, so prop stays empty and each getProperty call below returns
    // null.
    try {
      FileInputStream inFile = new FileInputStream(AIMS_FILE);
      prop.load(inFile);
      inFile.close(); 
    } catch (IOException ioe) {
      Message message = new Message("Fehler beim Laden",
                                    "Die Datei [" + AIMS_FILE + "] kann nicht geladen werden.",
                                    "Prüfen Sie bitte, ob die Datei vorhanden ist. Falls nicht, kopieren Sie sie neu von der Installations-CD.",
                                    2,
                                    "BasisblattArztEntlassungPage2Aims.prepareLayout",
                                    ioe.getMessage());
      MDialog.showOkDialog(message);
    }

    
    // InputElements for Ziele
    String aimFieldNames[] = {
      "zvd", "zki", "zbb", "zgn", "zrv", "zkv", "zlf",
      "zve", "zda", "zkb", "zsk", "zaa", "zbi", "zsi",
      "zto", "ztf", "zsb"
    };
    MTextDisplay aimTexts[] = new MTextDisplay[aimFieldNames.length];
    InputElement aimInputs[] = new InputElement[aimFieldNames.length];

    // The same index links the names, texts and inputs: for "zvd" the radio field is "ab2zvd", its
    // EnableInput is keyed on "ab1zvd", and the text comes from the bare key "zvd".
    for (int i = 0; i < aimFieldNames.length; i++) {
      aimInputs[i] = InputMultiRadio.createAimReached("ab2" + aimFieldNames[i]);
      myInputElements.add(aimInputs[i]);
      aimTexts[i] = new MTextDisplay(prop.getProperty(aimFieldNames[i]), 'L', forPrint);
      EnableInput enable = new EnableInput("ab1" + aimFieldNames[i], aimInputs[i], aimTexts[i], "2", false);
      myInputElements.add(enable);
    }
    
    // begin the layout
    int line = 0;
    int col = 0;
    super.setColumnNumber(2);

    // Block Ziele
    add(col, line++, 2, new Separator(Color.gray));
    // The prompt and the caption panel share one row index; line only advances after the panel, so
    // the three captions sit in column 1 above the radio columns.
    add(col, line, 2, new BoldText("Beurteilen Sie die Zielerreichung der nachfolgend aufgeführten Ziele:"));
    MPanel panel = new MPanel(new GridLayout(1, 3, 4, 0 ));
    panel.add(new MTwoThinLines("nicht", "erreicht", 0));
    panel.add(new MTwoThinLines("teilweise", "erreicht", 0));
    panel.add(new MTwoThinLines("ganz", "erreicht", 0));
    add(col + 1, line++, 0.0, panel);

    Font f = forPrint
             ? MGuiStyleFactory.FONT_PRINT_LIST
             : MGuiStyleFactory.FONT_PAINT_LIST;

    // Ziele
    for (int i = 0; i < aimFieldNames.length; i++) {
      add(col, line, aimTexts[i]);
      add(col + 1, line, 0.0, aimInputs[i].getComponent());
      if (forPrint) {
        setMarginText(line, aimInputs[i]);
      }
      line++;
    }

    // generate the instance
    return new ConcreteLayoutInstance(myInputElements);
  }
}
