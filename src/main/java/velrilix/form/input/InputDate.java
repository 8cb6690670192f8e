/*
 * Date field input that stores dates as strings in the database date format from Configuration,
 * converting to and from a Date on each setValue and getValue. An optional quick field is created
 * on first request and shares this field's document, so both edit the same text.
 */
package velrilix.form.input;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JComponent;

import velrilix.Configuration;
import velrilix.gui.MDateField;

public class InputDate extends MDateField implements InputElement{
  private String myFieldName;
  private boolean editable;
  private MDateField myQuick=null;

  public InputDate(String field){
     this(field,null,true);
  }

  public InputDate(String field,String defaultValue,boolean editable){
     super(10);
     this.editable=editable;
     myFieldName=field;
     setValue(defaultValue);
  }

  public JComponent getComponent(){
     return this;
  }
  public String getFieldName(){
     return myFieldName;
  }

  public JComponent getQuickComponent(){
     if(myQuick==null){
        myQuick=new MDateField(10);
        myQuick.setDocument(this.getDocument());
        // The enabled state is copied only at creation; later changes come through setEditMode.
        myQuick.setEnabled(this.isEnabled());
     }
     return myQuick;
  }

  public String getValue(){
     Date myValue=getDate();
     return (myValue!=null) ?Configuration.FORMAT_DATE_DATABASE.format(myValue):null;
  }

  public boolean isEditable(){
     return editable;
  }

  public void setEditMode(boolean edit){
     // Editing needs both the requested mode and the constructor flag.
     edit=edit && editable;
     this.setEnabled(edit);
     if(myQuick!=null) myQuick.setEnabled(edit);
  }

  public void setValue(String value){
    Date myValue=null;
    try{
      myValue=(value!=null)?Configuration.FORMAT_DATE_DATABASE.parse(value):null;
    }catch(ParseException e){
      // Unparsable text clears the field, just as null does.
      myValue=null;
    }
    setDate(myValue);
  }
}
