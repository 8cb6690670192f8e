/*
 * Builds the section on work that can still be done: physical work load, working while standing,
 * walking or sitting, shift types and limitations. Load and posture fields are combo boxes on
 * screen and numeric code fields with gray legends in print. Shifts and limitations are checkboxes
 * in both modes. Rows use three columns: column 0 holds the captions, and columns 1 and 2 are
 * spanned together for the inputs. Each row gets margin text when printing. One GridBagConstraints
 * object is reused across the nested panels, so its settings carry over from one panel to the
 * next.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

class BasisblattArztEntlassungPage2Possible extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Texte
   * ------------------------------------------------
   */

  private static final String[] TEXT_AB2A = new String[] {
      "1=ständig", 
      "2=überwiegend", 
      "3=zeitweise"};
    
  /**
   * Print legend for the load codes, split over two lines. Its codes 1 to 4 match the values that
   * createAb2kas stores.
   */
  private static final String [] TEXT_AB2KAS = new String[] {
      "1=schwere, 2=mittelschwere,", "3=leichte bis mittelschwere, 4=leichte"};
 
  
  /**
   * The blank first entry stores 9, and the four loads store codes 1 to 4.
   */
  private InputComboBox createAb2kas(String field) {
    InputComboBox box = new InputComboBox(field,true);
    box.addValue("","9");
    box.addValue("schwere","1");
    box.addValue("mittelschwere","2");
    box.addValue("leichte bis mittelschwere","3");
    box.addValue("leichte","4");
    return box;
  }

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */
  
  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();

    // Folgende Arbeiten können verrichtet werden
    InputElement input_ab2kas = forPrint  ? InputInteger.createMissing("ab2kas",2) : createAb2kas("ab2kas");
    // On screen the standing, walking and sitting fields use boxes from
    // InputComboBox.createAb2aBox. In print their codes are explained by TEXT_AB2A.
    InputElement input_ab2ast = forPrint  ? InputInteger.createMissing("ab2ast",2) : InputComboBox.createAb2aBox("ab2ast");
    InputElement input_ab2age = forPrint  ? InputInteger.createMissing("ab2age",2) : InputComboBox.createAb2aBox("ab2age");
    InputElement input_ab2asi = forPrint  ? InputInteger.createMissing("ab2asi",2) : InputComboBox.createAb2aBox("ab2asi");
    // The checkboxes are created the same way in both modes, so no print variant is chosen for
    // them.
    InputElement input_ab2ats = InputCheckBox.createDefault("ab2ats","Tagschicht");
    InputElement input_ab2afs = InputCheckBox.createDefault("ab2afs","Früh-/Spätschicht");
    InputElement input_ab2ans = InputCheckBox.createDefault("ab2ans","Nachtschicht");
    InputElement input_ab2esk = InputCheckBox.createDefault("ab2esk","keine wesentlichen Einschränkungen");
    InputElement input_ab2ess = InputCheckBox.createDefault("ab2ess","Sinnesorgane");
    InputElement input_ab2esg = InputCheckBox.createDefault("ab2esg","geistige/physische Belastbarkeit");
    InputElement input_ab2esp = InputCheckBox.createDefault("ab2esp","Bewegungs-/Haltungsapparat");
    InputElement input_ab2esf = InputCheckBox.createDefault("ab2esf","Gefährdungs- und Belastungsfaktoren");
    
    
    // grayLine entries follow the four code fields and the eight checkboxes, splitting the list
    // into these two groups.
    myInputElements.add(input_ab2kas);
    myInputElements.add(input_ab2ast);
    myInputElements.add(input_ab2age);
    myInputElements.add(input_ab2asi);
    myInputElements.add(grayLine);
    myInputElements.add(input_ab2ats);
    myInputElements.add(input_ab2afs);
    myInputElements.add(input_ab2ans);
    myInputElements.add(input_ab2esk);
    myInputElements.add(input_ab2ess);
    myInputElements.add(input_ab2esg);
    myInputElements.add(input_ab2esp);
    myInputElements.add(input_ab2esf);
    myInputElements.add(grayLine);

    // ------ Design
    int line = 0;
    int col = 0;
    super.setColumnNumber(3);
    // DEFAULT_WY is reassigned on every build, because print and screen set different values (1
    // versus 0).
    DEFAULT_WY = forPrint ? 1 : 0;
    add(col, line++, 3, new Separator(Color.gray));
    add(col,line++,3, new BoldText("Folgende Arbeiten können verrichtet werden:"));

    // Arbeitsschwere
    add(col, line, 0.0, new MLabel("Körperliche Arbeitsschwere:"));
    // FlowLayout LEFT with no gaps places the print legend right next to the load field.
    MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    panel.add(input_ab2kas.getComponent());
    if (forPrint) {
      panel.add(new MLabelStack(TEXT_AB2KAS, MGuiStyleFactory.FONT_CODE, Color.gray));
    }
    // Spanning columns 1 and 2 gives the panel the whole input width.
    add(col + 1, line, 2, panel);
    if (forPrint) {
      setMarginText(line,input_ab2kas);
    }
    line++;
    
    // Leistungen im Stehen, Gehen, Sitzen
    add(col, line, 0.0, new MLabel("Arbeiten im",MLabel.LEFT));
    // One constraints object is mutated between adds. GridBagLayout copies the constraints on each
    // add, so later changes do not move components already placed.
    GridBagConstraints con = new GridBagConstraints(0,0, 1,1,
        1,0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0,0,0,0),0,0);
    panel = new MPanel(new GridBagLayout());
    // Captions go in the even columns 0, 2 and 4, and inputs in the odd columns 1, 3 and 5. The
    // first caption gets weight 0, the other two get 1/4.
    con.weightx = 0;
    con.gridx = 0; 
    panel.add(new MLabel("Stehen: ", MLabel.RIGHT),con);
    con.weightx = 1/4.;
    con.gridx = 2;
    panel.add(new MLabel("Gehen: ", MLabel.RIGHT),con);
    con.gridx = 4;
    panel.add(new MLabel("Sitzen: ", MLabel.RIGHT),con);
    // Each input gets weight 1, no fill and a WEST anchor. Most spare width goes to the input
    // columns, while the boxes keep their preferred size and sit at the left.
    con.weightx = 1;
    con.fill = GridBagConstraints.NONE;
    con.anchor = GridBagConstraints.WEST;
    con.gridx = 1;
    panel.add(input_ab2ast.getComponent(),con);
    con.gridx = 3;
    panel.add(input_ab2age.getComponent(),con);
    con.gridx = 5;
    panel.add(input_ab2asi.getComponent(),con);
    if (forPrint) {
      // Column 6 holds the code legend, in print only.
      con.gridx = 6;
      panel.add(new MLabelStack(TEXT_AB2A,MGuiStyleFactory.FONT_CODE,Color.gray),con);
    }
    add(col + 1, line, 2, panel);
    if (forPrint) {
      setMarginText(line,input_ab2ast,input_ab2age,input_ab2asi);
    }
    line++;
    
    // Arbeitsorganisation
    add(col,line++,3, new Separator(Color.gray));
    add(col, line, 0.0, new MLabel("Arbeitsorganisation:"));
    panel = new MPanel( new GridBagLayout());
    // Fill is set back to HORIZONTAL. weightx 1, the WEST anchor and gridy 0 carry over from the
    // posture panel, so the three shift checkboxes share the row width equally.
    con.fill = GridBagConstraints.HORIZONTAL;
    con.gridx = 0;
    panel.add(input_ab2ats.getComponent(),con);
    con.gridx = 1;
    panel.add(input_ab2afs.getComponent(),con);
    con.gridx = 2;
    panel.add(input_ab2ans.getComponent(),con);
    add(col + 1, line, 2, panel);
    if (forPrint) {
      setMarginText(line, input_ab2ats, input_ab2afs, input_ab2ans);
    }
    line++;
    
    // Einschränkungen
    add(col, line, 0.0, new MLabel("Einschränkungen:"));
    // The GridLayout has any number of rows, two columns and an 8-pixel horizontal gap. Each
    // limitation row gets its own panel so that setMarginText can address it as a separate form
    // row.
    panel = new MPanel(new GridLayout(0,2,8,0));
    panel.add(input_ab2esk.getComponent());
    panel.add(input_ab2ess.getComponent());
    add(col + 1, line, 2, panel);
    if (forPrint) {
      setMarginText(line, input_ab2esk, input_ab2ess );
    }
    line++;
    
    panel = new MPanel(new GridLayout(0,2,8,0));
    panel.add(input_ab2esg.getComponent());
    panel.add(input_ab2esp.getComponent());
    add(col + 1, line, 2, panel);
    if (forPrint) {
      setMarginText(line, input_ab2esg, input_ab2esp);
    }
    line++;

    // With only one checkbox, the two-column grid still puts it in the left half. It stays aligned
    // with the left checkboxes of the two rows above.
    panel = new MPanel(new GridLayout(0,2,8,0));
    panel.add(input_ab2esf.getComponent());
    add(col + 1, line, 2, panel);
    if (forPrint) {
      setMarginText(line, input_ab2esf);
    }
    line++;

        
    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }


}
