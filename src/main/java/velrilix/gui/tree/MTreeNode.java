package velrilix.gui.tree;

import javax.swing.JComponent;
import javax.swing.tree.TreeNode;

/**
 * Nodes that an MTree and MTreeCellRenderer can display; both cast every node to this type.
 */
public interface MTreeNode extends TreeNode
{
    //  getComponent()
    //  Returns a Swing component, which should be displayed in the Tree Cell

    public JComponent getComponent();
    
    //  mousePressed()
    //  Called when user pressed the mouse on the node
    //  x .. the x position of the mouse pointer, relative to the node
    //  y .. the y position of the mouse pointer, relative to the node

    public void mousePressed(int x, int y);
}
