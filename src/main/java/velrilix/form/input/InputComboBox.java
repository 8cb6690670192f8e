/*
 * Drop-down input whose items pair a display text with a stored value; the stored values are kept
 * in a parallel list by index. A main box and a quick box hold the same items and copy each
 * other's selection through one action listener. When the element is not editable, a disabled text
 * field showing the selected display text serves as the main component. The static factories build
 * fixed item sets, and each puts at index 0 the entry that setValue falls back to.
 */
package velrilix.form.input;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

import velrilix.gui.MComboBox;

/**
 * Allows to enter values into a table column of the problem table.
 * Provides methods to generate generic InputComboBoxes that have the same values.
*/
public class InputComboBox implements InputElement, ActionListener{
  private MComboBox myBox=new MComboBox();
  private MComboBox myQuick=new MComboBox();
  private JTextField myText=null;
  private String myFieldName;
  private boolean myEditable;
  private Vector myRealValues;
  /**
   * Cleared while one box updates the other, so the action event fired by that update does not
   * copy the selection back.
   */
  boolean allowSync;

  public InputComboBox(String field,boolean editable){
     allowSync=true;
     myEditable=editable;
     myFieldName=field;
     myRealValues=new Vector();
     myBox.addActionListener(this);
     myQuick.addActionListener(this);
     if(!myEditable){
        myText=new JTextField();
        myText.setOpaque(false);
        myText.setDisabledTextColor(Color.black);
        myText.setDoubleBuffered(true);
        myText.setEnabled(false);
        myText.setEditable(false);
     }
  }
  public void actionPerformed(ActionEvent e){
    if(allowSync){
       allowSync=false;
       // The selection is copied by display item, so the other box takes the first item with equal
       // text.
       if(e.getSource()==myBox) myQuick.setSelectedItem(myBox.getSelectedItem());
       if(e.getSource()==myQuick) myBox.setSelectedItem(myQuick.getSelectedItem());
       allowSync=true;
    }
  }

  public void addValue(String display,String assign){
     // Keeps the same index in myRealValues, myBox and myQuick pointing to one entry.
     myRealValues.add(assign);
     myBox.addItem(display);
     myQuick.addItem(display);
  }

  public static InputComboBox createAb2aBox(String fieldName){
     InputComboBox box=new InputComboBox(fieldName,true);
     box.addValue("","9");
     box.addValue("ständig","1");
     box.addValue("überwiegend","2");
     box.addValue("zeitweise","3");
     return box;
  }

  public static InputComboBox createAb2dxsBox(String fieldName){
     InputComboBox box=new InputComboBox(fieldName,true);
     box.addValue("","9");
     box.addValue("A","1");
     box.addValue("V","2");
     box.addValue("Z","3");
     box.addValue("G","4");
     return box;

  }

  public static InputComboBox createAb2dxzBox(String fieldName){
     InputComboBox box=new InputComboBox(fieldName,true);
     box.addValue(" ","9");
     box.addValue("R","1");
     box.addValue("L","2");
     box.addValue("B","3");
     return box;
  }

  public static InputComboBox createCharacterBox(String fieldName,String letters,String noAnswer){
     InputComboBox box=new InputComboBox(fieldName,true);
     box.addValue("",noAnswer);
     // Each letter is both shown and stored; letters ABC with noAnswer 9 give the stored values 9,
     // A, B, C.
     for(int i=0;i<letters.length();i++){
        String c=""+letters.charAt(i);
        box.addValue(c,c);
     }
     return box;
  }

  public static InputComboBox createCooperationMotivation(String fieldName){
     InputComboBox box=new InputComboBox(fieldName,true);
     box.addValue("9 ?","9");
     box.addValue("1 Schlecht","1");
     box.addValue("2 Fraglich","2");
     box.addValue("3 Gut","3");
     box.addValue("8 Keine Aussage","8");
     return box;
  }

  public static InputComboBox create_ab1ba(String fieldName){
     InputComboBox box=new InputComboBox(fieldName,true);
     box.addValue("9 ?","9");
     box.addValue("1 stat","1");
     box.addValue("2 teil","2");
     box.addValue("3 ambu","3");
     return box;
  }

  public static InputComboBox create_ab1va(String fieldName){
     InputComboBox box=new InputComboBox(fieldName,true);
     box.addValue("9 ?","9");
     box.addValue("1 HV","1");
     box.addValue("2 AHB","2");
     box.addValue("3 Eilv.","3");
     box.addValue("4 K-Be.","4");
     box.addValue("5 Gut","5");
     box.addValue("6 Schul","6");
     return box;
  }


  public JComponent getComponent() {
    return myEditable?(JComponent)myBox:(JComponent)myText;
  }

  public String getFieldName() {
     return myFieldName;
  }

  public JComponent getQuickComponent() {
    return myQuick;
  }

  public String getValue() {
     // Translates the main box's selected index into its stored value.
     return (String)myRealValues.elementAt(myBox.getSelectedIndex());
  }

  public boolean isEditable(){
      return myEditable;
  }

  public boolean isFocusTraversable(){
     return myBox.isEnabled();
  }

  public void setEditMode(boolean editable) {
     // Enabled only when both the requested mode and the constructor's editable flag are true.
     editable=editable && myEditable;
     myBox.setEnabled(editable);
     myQuick.setEnabled(editable);
  }

  public void setValue(String value){
     // Index 0 is the fallback because the search starts at 1; a null or unknown value selects
     // entry 0. Example: createAb2aBox with 2 selects index 2, and with 7 selects index 0.
     myBox.setSelectedIndex(0);
     for(int i=1;i<myRealValues.size();i++){
        if(((String)myRealValues.elementAt(i)).equals(value)){
           myBox.setSelectedIndex(i);
           break;
        }
     }
     // The read-only text field is refreshed only here, not when the quick box changes the
     // selection.
     if(myText!=null)myText.setText((String)myBox.getSelectedItem());
  }
}
