package velrilix.gui.tree;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

//  MTree
//  This class is similar to a JTree. Additionally, mouse presses are passed
//  to the pressed MTreeNode, relative to the node's bounds.

public class MTree extends JTree implements MouseListener
{


    // true, when the events shall be passed to the tree nodes
    // false, when the events shall not be passed to the tree nodes

    private boolean passEvents = true;

    //
    //  MTree()
    //  Constructor
    //  root .. the root of the tree

    public MTree(final TreeNode root)
    {
        this(new DefaultTreeModel(root));
    }

    
    //
    //  MTree()
    //  Constructor
    //  model .. the tree model

    public MTree(final DefaultTreeModel model)
    {
        super(model);
        // Register tree for listening to mouse events
        super.addMouseListener(this);
    }
    
    //  getPassEvents()
    //  Returns, if the events shall be passed to the tree nodes
    //  @see passEvents

    public boolean getPassEvents()
    {
        return passEvents;
    }
    
    //
    //  mouseClicked()
    //  Called when mouse was clicked
    //  @see MouseListener.mouseClicked()

    public void mouseClicked(final MouseEvent e)
    {
    }


    public void mouseEntered(final MouseEvent e)
    {
    }


    public void mouseExited(final MouseEvent e)
    {
    }


    /**
     * The press position is converted into node-relative coordinates, so a node can compare it
     * against its own layout, for example the checkbox width.
     */
    public void mousePressed(final MouseEvent e)
    {
        if (passEvents)
        {
            TreePath selPath = getPathForLocation(e.getX(), e.getY());
            // Presses on empty tree space yield no path and are ignored.
            if (selPath != null)
            {
                // Every node in the model has to implement MTreeNode, or this cast throws
                // ClassCastException on a press.
                MTreeNode node = (MTreeNode)selPath.getLastPathComponent();
                Rectangle rec = getPathBounds(selPath);
                node.mousePressed(e.getX() - rec.x, e.getY() - rec.y);
            }
        }
    }


    public void mouseReleased(final MouseEvent e)
    {
    }
    
    //  setPassEvents()
    //  Sets, if the events shall be passed to the tree nodes
    //  pass .. true, when the events shall be passed, false if not
    //  @see passEvents

    public void setPassEvents(final boolean pass)
    {
        passEvents = pass;
    }
    
    
}
