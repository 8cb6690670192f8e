package velrilix.gui.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

//  MDefaultTreeNode
//  A base class for all MTreeNode implementations

public abstract class MDefaultTreeNode extends DefaultMutableTreeNode implements MTreeNode
{


    // myModel
    // Reference to the model containing this node 
    // needed to inform the model, when some parameters of the node have 
    // changed
    private DefaultTreeModel myModel;


    /**
     * A node without a model never notifies anyone; nodeChanged and nodeStructureChanged become
     * no-ops.
     */
    public MDefaultTreeNode()
    {
        this(null);
    }


    public MDefaultTreeNode(final DefaultTreeModel model)
    {
       myModel = model;
    }


    public void mousePressed(final int x, final int y)
    {
    }
    
    //  nodeChanged()
    //  this method has to be called when the status of the node changed
    //  to make the tree repaint!!

    protected void nodeChanged()
    {
        // With no model the change is silently dropped and the tree is not repainted until
        // something else triggers it.
        if (myModel != null)
        {
            myModel.nodeChanged(this);
        }
        
    }

    /**
     * Use when children were added or removed below this node; a plain nodeChanged does not
     * refresh the child list.
     */
    protected void nodeStructureChanged()
    {
        if (myModel != null)
        {
            myModel.nodeStructureChanged(this);
        }
    }
    
}
