/*
 * Checkbox input that maps its checked state to configurable on and off strings. A quick checkbox
 * shares the same button model, so both always show the same state. A box is enabled only when the
 * requested edit mode and the element's own editable flag are both true. The createDefault and
 * createThinDefault factories build editable boxes that store Y and N, optionally with an
 * alignment, a minimum size or the text at the top.
 */
package velrilix.form.input;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import velrilix.gui.MCheckBox;

public class InputCheckBox extends MCheckBox implements InputElement, ActionListener {
   private final static Dimension MINIMUM_SIZE=new Dimension(12,12);
   private final static int BOX_WIDTH=10;
   private final static int BOX_HEIGHT=10;
   private String myFieldName;
   private String myOnValue;
   private String myOffValue;
   private MCheckBox myQuick=new MCheckBox();
   private boolean myIsEditable;

   private static final String sqlNo="N";
   private static final String sqlYes="Y";
   private static final String quickNo="0";
   private static final String quickYes="1";

   public InputCheckBox(String field,String valueOn,String valueOff, String initValue,boolean isEditable,String messageText){
      myIsEditable=isEditable;
      myFieldName=field;
      myOnValue=valueOn;
      myOffValue=valueOff;
      setText(messageText);
      setDoubleBuffered(true);
      setOpaque(false);
      setActionCommand(myFieldName);
      setEditMode(myIsEditable);
      setValue(initValue);
      // Sharing the model after setValue still carries the initial selection over, because the
      // selection lives in the model.
      myQuick.setModel(getModel());
   }

   public InputCheckBox(String field,String valueOn,String valueOff, String initValue,boolean isEditable){
      this(field,valueOn,valueOff,initValue,isEditable,null);
   }

   public InputCheckBox(String field,String valueOn,String valueOff, String messageText){
      this(field,valueOn,valueOff,null,true,messageText);
   }

   public void actionPerformed(ActionEvent e){
   }

   public void allowEdit(boolean edit){
      // Only stores the flag; the enabled state changes on the next setEditMode call.
      myIsEditable=edit;
   }

   public static InputCheckBox createDefault(String fieldName){
      return createDefault(fieldName,(String)null);
   }

   public static InputCheckBox createDefault(String fieldName,int halign){
      return createDefault(fieldName,(String)null,halign);
   }

   public static InputCheckBox createDefault(String fieldName,String checkedMessage){
      return new InputCheckBox(fieldName,sqlYes,sqlNo,null,true,checkedMessage);
   }

   public static InputCheckBox createDefault(String fieldName,String checkedMessage,int halign){
      InputCheckBox checkBox=createDefault(fieldName,checkedMessage);
      checkBox.setHorizontalAlignment(halign);
      return checkBox;
   }

   public static InputCheckBox createThinDefault(String fieldName,String checkedMessage){
      InputCheckBox checkBox=createDefault(fieldName,checkedMessage);
      checkBox.setMinimumSize(MINIMUM_SIZE);
      // Only this variant with a message moves the text to the top.
      checkBox.setVerticalTextPosition(SwingConstants.TOP);
      return checkBox;
   }

   public static InputCheckBox createThinDefault(String fieldName){
      InputCheckBox checkBox=createDefault(fieldName);
      checkBox.setMinimumSize(MINIMUM_SIZE);
      return checkBox;
   }

   public JComponent getComponent() {
      return this;
   }

   public String getFieldName() {
      return myFieldName;
   }

   public JComponent getQuickComponent() {
      return myQuick;
   }

   public String getValue() {
      // Returns the on or off string, for example Y or N for the default boxes.
      return getModel().isSelected()?myOnValue:myOffValue;
   }

   public boolean isEditable(){
      return myIsEditable;
   }

   public void setEditMode(boolean editMode) {
      // Example: editMode true on an element built as not editable leaves both boxes disabled.
      boolean newEditMode=(editMode && myIsEditable);
      this.setEnabled(newEditMode);
      myQuick.setEnabled(newEditMode);
   }

   public void setValue(String flag) {
      // Any value other than the on string, null included, unchecks the box.
      getModel().setSelected(myOnValue.equals(flag));
   }

   /**
    * Selects by boolean directly, without going through the on string.
    */
   public void setValue(boolean checked) {
      getModel().setSelected(checked);
   }
}
