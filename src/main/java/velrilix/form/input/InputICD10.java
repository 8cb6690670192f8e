/*
 * Adds a field name and a no-value string to the ICD10 text field. An empty code, or one that
 * fails checkICD10, reads as the no-value string. Setting the no-value string shows an empty
 * field.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MICD10Field;

/**
 * Text field for ICD10 codes.
*/
public class InputICD10 extends MICD10Field implements InputElement{
  private String myFieldName;
  private String myNoValue;
  private MICD10Field myQuick=null;

  public InputICD10(String field,String noValue){
     myFieldName=field;
     myNoValue=noValue;
  }

  public JComponent getComponent(){
     return this;
  }
  public String getFieldName(){
     return myFieldName;
  }

  /**
   * Built on first request. It shares the document, so the text stays in sync, and it copies the
   * current column, enabled and opacity settings.
   */
  public JComponent getQuickComponent(){
     if(myQuick==null){
        myQuick=new MICD10Field();
        myQuick.setDocument(this.getDocument());
        myQuick.setColumns(this.getColumns());
        myQuick.setEnabled(this.isEnabled());
        myQuick.setOpaque(this.isOpaque());
     }
     return myQuick;
  }

  public String getValue(){
     String icd10=getText();
     return ((icd10==null)||(icd10.length()==0)||(!MICD10Field.checkICD10(icd10,true)))?myNoValue:icd10;
  }

  public void setEditMode(boolean edit){
     this.setEnabled(edit);
     // Opacity follows edit mode on both fields.
     this.setOpaque(edit);
     if(myQuick!=null){
        myQuick.setEnabled(edit);
        myQuick.setOpaque(edit);
     }
  }

  public void setValue(String icd10){
    setText(myNoValue.equals(icd10)?(String)null:icd10);
  }
}
