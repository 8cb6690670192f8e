/*
 * Shows a problem domain as a bold checkbox tree node whose text is black while checked and gray
 * while unchecked.
 */
package velrilix.form.input;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.tree.DefaultTreeModel;

import velrilix.domain.ProblemDomain;
import velrilix.gui.BoldText;
import velrilix.gui.tree.MCheckBoxTreeNode;

public class DomainNode extends MCheckBoxTreeNode {
   private ProblemDomain myDomain=null;
   private JLabel myDisplayLabel=null;

   public DomainNode(ProblemDomain domain, DefaultTreeModel tree){
       super(tree);
       myDomain=domain;
       getDisplayComponent();
       myDisplayLabel.setText(domain.getName());
       // Applies the colour for the starting selection state.
       internalUpdateDisplay();
   }
   protected JComponent getDisplayComponent() {
       if(myDisplayLabel==null){
          myDisplayLabel=new BoldText(null);
       }
      return myDisplayLabel;
   }
   public ProblemDomain getDomain(){
      return myDomain;
   }
   
   private void internalUpdateDisplay(){
       myDisplayLabel.setForeground(super.isSelected()?Color.black:Color.gray);
       super.nodeChanged();
   }
   /**
    * Runs on each change of the check mark; it recolours the label and calls nodeChanged so the
    * tree redraws the row.
    */
   protected void selectionChanged(boolean sel){
       internalUpdateDisplay();
   }

}
