/*
 * Shows one problem area as a checkbox tree node. Its display is a panel with a printed icon and
 * an entered icon to the left of the area label. The constructor builds the panel and sets the
 * label text once. setState later turns a state code into the check mark, the two icon enable
 * flags and the label colour, then calls nodeChanged so the tree refreshes the row.
 */
package velrilix.form.input;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.tree.DefaultTreeModel;

import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.factory.IconFactory;
import velrilix.gui.MPanel;
import velrilix.gui.tree.MCheckBoxTreeNode;

public class AreaNode extends MCheckBoxTreeNode {
   private ProblemArea myArea;
   private MPanel myDisplayPanel=null;
   private JLabel myDisplayLabel=null;
   private JLabel myPrintedLabel=null;
   private JLabel myEnteredLabel=null;
   
   public AreaNode(ProblemArea area,DefaultTreeModel tree){
      super(tree);
      myArea=area;
      // Called for its side effect: it creates the labels, so the next line can set text on them.
      getDisplayComponent();
      // The label reads the name, then the upper-cased field name in parentheses; for example,
      // name Hip with field ab3 gives Hip (AB3).
      myDisplayLabel.setText(area.getName()+" ("+area.getFieldName().toUpperCase()+")");
      super.nodeChanged();
   }
   
   public ProblemArea getArea(){
      return myArea;
   }
   protected JComponent getDisplayComponent() {
      // The panel and labels are built only once; later calls return the same panel.
      if(myDisplayPanel==null){
         myDisplayPanel=new MPanel(new BorderLayout(0,0));
         myDisplayLabel=new JLabel();
         myPrintedLabel=new JLabel(IconFactory.getIcon("print"));
         myEnteredLabel=new JLabel(IconFactory.getIcon("save"));
         MPanel statePanel=new MPanel(new GridLayout(1,2,0,0));
         statePanel.add(myPrintedLabel);
         statePanel.add(myEnteredLabel);
         myDisplayPanel.add(statePanel,BorderLayout.WEST);
         myDisplayPanel.add(myDisplayLabel,BorderLayout.CENTER);
      }
      return myDisplayPanel;
   }
   public void setState(String code){
      ProblemAreaState areaState=new ProblemAreaState(code);
      setSelected(areaState.isRequested());
      myPrintedLabel.setEnabled(areaState.isPrinted());
      myEnteredLabel.setEnabled(areaState.isEntered());
      myDisplayLabel.setForeground(areaState.isExisting()?Color.black:Color.gray);
      super.nodeChanged();
   }
   
}
