/*
 * Numeric input that treats one configured default string as no value. setValue shows the default
 * as an empty field, and getValue returns it when the field yields NaN. Printing leaves the field
 * blank when its value equals the default. The quick field shares the document and column count,
 * so both show the same text.
 */
package velrilix.form.input;

import java.awt.Graphics;

import javax.swing.JComponent;

import velrilix.gui.MDoubleField;
import velrilix.gui.MTextField;

public class InputFloat extends MDoubleField implements InputElement {
  private String myFieldName;
  private String myDefaultValue;
  private boolean editable;
  MDoubleField myQuick=new MDoubleField();
  public InputFloat(String field){
     this(field,null,null,true);
  }
  public InputFloat(String field,String defaultValue){
     this(field,null,defaultValue,true);
  }
  public InputFloat(String field,String value,String defaultValue,boolean isEditable){
     super("0.0##");
     super.setColumns(4);
     setHorizontalAlignment(RIGHT);
     setDoubleBuffered(true);
     editable=isEditable;
     myFieldName=field;
     myDefaultValue=defaultValue;
     myQuick.setDocument(this.getDocument());
     myQuick.setColumns(this.getColumns());
     setValue(value);
  }
  public JComponent getComponent(){
     return this;
  }
  public String getFieldName(){
     return myFieldName;
  }
  
  public JComponent getQuickComponent(){
	 return myQuick;
  }
  public String getValue(){
	 double d=getDouble();
	 // Uses the Double.toString form. With default -1 and the field holding -1, this returns -1.0,
	 // which print does not treat as the default.
	 return Double.isNaN(d)?myDefaultValue:Double.toString(d);
  }
  public boolean isEditable(){
     return editable;
  }
  public void print(Graphics g){
    String value=getValue();
	if(!(myDefaultValue!=null && myDefaultValue.equals(value))){
		MTextField.print(g,this.getWidth(),getValue(),this.getFont(),RIGHT);
	}else{
		MTextField.print(g,this.getWidth(),null,this.getFont(),RIGHT);
	}
  }
  public void printAll(Graphics g){
    print(g);
  }
  public void setEditMode(boolean mode){
    // Editing needs both the requested mode and the constructor flag.
    setEnabled(mode && editable);
    myQuick.setEnabled(mode && editable);
  }
  public void setValue(String value){
	// Compares the raw string with the default; null also clears the field, and so does unparsable
	// text.
	if(value!=null && !value.equals(myDefaultValue)){
		try{
			double d=Double.parseDouble(value);
			setDouble(d);
		}catch(NumberFormatException e){
			super.setText(null);
		}
	}else{
		setText(null);
	}
  }
}
