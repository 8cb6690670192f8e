package velrilix.gui.tree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeModel;

import velrilix.gui.MPanel;

/**
 * Tree node drawn as a fixed 16x16 checkbox on the left and the subclass's display component
 * filling the rest; subclasses supply that component and may react to selection changes.
 */
public abstract class MCheckBoxTreeNode extends MDefaultTreeNode
{


    // The fixed size of the checkbox, which splits the node into two parts:
    //  the checkbox and the contents
    private final static Dimension CHECK_BOX_SIZE = new Dimension
        (16, 16);
    // The checkbox
    private JCheckBox myCheckBox = new JCheckBox();
    // The panel being returned
    private MPanel myPanel = null;


    public MCheckBoxTreeNode(final DefaultTreeModel model)
    {
        super(model);
        // Adjust checkbox size
        myCheckBox.setSize(CHECK_BOX_SIZE);
        myCheckBox.setMaximumSize(CHECK_BOX_SIZE);
        myCheckBox.setPreferredSize(CHECK_BOX_SIZE);
        myCheckBox.setOpaque(false);
        myCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
    }


    public void addActionListener(final ActionListener l)
    {
        myCheckBox.addActionListener(l);
    }

    
    /**
     * The panel is built once and then reused, so getDisplayComponent is called only on the first
     * call; later changes to what it would return are not picked up.
     */
    public final JComponent getComponent()
    {
        if (myPanel == null)
        {
            // Build panel
            myPanel = new MPanel(new BorderLayout(0, 0));
            myPanel.add(myCheckBox, BorderLayout.WEST);
            myPanel.add(getDisplayComponent(), BorderLayout.CENTER);
        }
        return myPanel;
    }

    //  The implementing class has to provide the real component, showing the internal
    //  content of the element. 
    protected abstract JComponent getDisplayComponent();

    public boolean isEnabled()
    {
        return myCheckBox.isEnabled();
    }


    public boolean isSelected()
    {
        return myCheckBox.isSelected();
    }
    
    //  mousePressed()
    //  Called when user pressed the mouse on the node
    //  x .. the x position of the mouse pointer
    //  y .. the y position of the mouse pointer
    //  Toggles the checkbox when the press is inside the checkbox area

    public final void mousePressed(final int x, final int y)
    {
        // The x coordinate is relative to the node's bounds, so only presses in the first 16
        // pixels toggle; presses on the content area are ignored, as are all presses while
        // disabled.
        if ((x < CHECK_BOX_SIZE.width) && (myCheckBox.isEnabled()))
        {
            setSelected(!isSelected());
        }
    }

    public void removeActionListener(final ActionListener l)
    {
        myCheckBox.removeActionListener(l);
    }
    
    //  selectionChanged()
    //  Called when the selection has changed
    //  sel .. true, if selection changed to 'on' or false, if selection changed to 'off'

    protected void selectionChanged(final boolean sel)
    {
    }


    public final void setEnabled(final boolean enable)
    {
    	// The state is compared before changing it so the tree is only told to repaint on a real
    	// change.
    	boolean changed = ( enable != isEnabled() );
        myCheckBox.setEnabled(enable);
    	if (changed) super.nodeChanged();
    }
    
    public final void setSelected(final boolean sel)
    {
        // Setting the current value again does nothing: no click, no listener call, no
        // selectionChanged and no repaint.
        if (sel != myCheckBox.isSelected()) 
        {
            // Ensure that the checkbox is enabled while it is changed.
            // Otherwise, executing doClick would not be possible, because the 
            // state would not swap. 
            boolean enabled = myCheckBox.isEnabled();
            // doClick fires the registered action listeners, so they run before selectionChanged
            // and before the model is told to repaint.
            myCheckBox.setEnabled(true);
            // Do a click on the checkbox
            myCheckBox.doClick();
            // restore the enabled state
            myCheckBox.setEnabled(enabled);
            // Inform the implementing class, that the state has changed
            selectionChanged(myCheckBox.isSelected());
            // The renderer returns the live component, so the tree only shows the new state after
            // the model reports the change.
            super.nodeChanged();
        }
        
    }
}
