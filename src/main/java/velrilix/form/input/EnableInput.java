/*
 * Acts as an input element with no component or value of its own. The value the form assigns to
 * its field only toggles whether another element's main and quick components are visible, along
 * with an optional extra component.
 */
package velrilix.form.input;

import javax.swing.JComponent;

/**
 * class used to enable inputfelds (labels) due to
 * a certain flag entry.
*/
public class EnableInput implements InputElement {
   private InputElement myElement=null;
   private JComponent mySecondElement=null;
   private String myEnableValue=null;
   private String myFieldName;
   private boolean myShowOnNull=true;
   
   public EnableInput(String field,InputElement handle,String enableValue,boolean hideOnNull){
      this(field,handle,null,enableValue,hideOnNull);
   }
   public EnableInput(String field,InputElement handle,JComponent handleToo,String enableValue,boolean hideOnNull){
      myFieldName=field;
      myElement=handle;
      mySecondElement=handleToo;
      myEnableValue=enableValue;
      // Stored inverted: hideOnNull true means a null value hides the controlled components.
      myShowOnNull=!hideOnNull;
   }

   public JComponent getComponent(){
      return null;
   }

   public String getFieldName(){
      return myFieldName;
   }

   public JComponent getQuickComponent() {
      return null;
   }
   public String getValue() {
      return null;
   }
   public boolean isEditable() {
      return false;
   }
   public void setEditMode(boolean edit) {
   }
   public void setValue(String value) {
      // A non-null value shows the components only on an exact match; for example, with
      // enableValue Y, setValue("N") hides them.
      boolean visible=value!=null?myEnableValue.equals(value):myShowOnNull;
      myElement.getComponent().setVisible(visible);
      myElement.getQuickComponent().setVisible(visible);
      if(mySecondElement!=null) mySecondElement.setVisible(visible);
   }
}
