/*
 * Wraps a caller-supplied JLabel as a tree node whose cell component is that label, optionally
 * bound to a model for change notifications.
 */
package velrilix.gui.tree;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.tree.DefaultTreeModel;

public class MLabelTreeNode extends MDefaultTreeNode
{


    // The label contained in the node
    private JLabel myLabel;


    public MLabelTreeNode(final JLabel label)
    {
        // With a null model, the base class's nodeChanged and nodeStructureChanged do nothing.
        this(label, null);
    }


    public MLabelTreeNode(final JLabel label, DefaultTreeModel model)
    {
        super(model);
        myLabel = label;
    }
    
    //  getComponent()
    //  @see MTreeNode.getComponent()
    
    public JComponent getComponent()
    {
        return myLabel;
    }
    
}
