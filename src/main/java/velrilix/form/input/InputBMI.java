/*
 * Read-only text field that derives a body mass index from attached integer inputs and recomputes
 * on each key release in any of them. attach registers the inputs in order. recompute parses their
 * values and applies the formula. redisplay stores the result and shows it cut to four characters.
 */
package velrilix.form.input;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class InputBMI extends JTextField implements InputElement {
   private String myFieldName;
   private Vector myComputationElements=new Vector();
   private double myValue;
   private double myBMI;
   private static final double MISSING_VALUE=99.9;
   public InputBMI(String field){
      super(4);
      myFieldName=field;
      myValue=MISSING_VALUE;
      setDisabledTextColor(Color.black);
      setOpaque(false);
      setEnabled(false);
   }

   public void attach(InputInteger integer){
      myComputationElements.add(integer);
      integer.addKeyListener(new KeyListener(){
         public void keyPressed(KeyEvent e) {
           ;
         }
         public void keyReleased(KeyEvent e) {
           recompute();
         }
         public void keyTyped(KeyEvent e) {
           ;
         }
      });
   }

   public JComponent getComponent() {
      return this;
   }

   public String getFieldName() {
      return myFieldName;
   }

   public JComponent getQuickComponent() {
      return null;
   }

   public String getValue() {
      return Double.toString(myValue);
   }

   private void recompute(){
      int werte[]=new int[2];
      Iterator elements;
      int i=0;
      elements=myComputationElements.iterator();
      while(elements.hasNext()){
         InputElement element=(InputElement)elements.next();
         try{
            // An unparsable value is skipped without advancing i, so the next parsed value takes
            // its slot.
            int elementValue=Integer.parseInt(element.getValue());
            werte[i]=elementValue;
            i++;
         }catch(NumberFormatException e){
            ;  /* this is OK, usr filled in incomplete data */
         }
      }
      // Divides the first parsed value by the square of the second in hundredths: 70 and 175 give
      // 70/(1.75*1.75)=22.857..., shown as 22.8. Fewer than two parsed values, or a zero second
      // value, gives 99.9. A 999 in either gives 999.0, shown as 999.
      myBMI=(i<2 || werte[1]==0)?MISSING_VALUE:(werte[1]==999 || werte[0]==999)
            ?999.0:
            werte[0]/((werte[1]/100.0)*(werte[1]/100.0));
      redisplay();
   }

   private void redisplay(){
      myValue=myBMI;
      String text=Double.toString(myBMI);
      setText(text.substring(0,Math.min(4,text.length())));
   }

   public void setEditMode(boolean edit) {
   }

   /**
    * Ignores the argument; the value always comes from the attached inputs.
    */
   public void setValue(String value) {
      recompute();
   }

}
