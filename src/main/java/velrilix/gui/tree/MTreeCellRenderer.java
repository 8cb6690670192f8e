package velrilix.gui.tree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import velrilix.gui.MGuiStyleFactory;

public class MTreeCellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer
{
    // The default color of the background
    // When the next value is null, the cell is transparent
    private final static Color COLOR_BG_DEFAULT = null;
    // The color of the background of the focused cell
    private final static Color COLOR_BG_FOCUS = MGuiStyleFactory.COLOR_GREEN_LIGHT;
    
    // The color of the background, when the cell is selected
    // When null, the cell is transparent
    private final static Color COLOR_BG_SELECTED = null;

    
    /**
     * Every value passed in has to be an MTreeNode; the node's own component is returned, so
     * background and opacity changes persist on it between renderings.
     */
    public Component getTreeCellRendererComponent( final JTree tree, 
						   final Object value,
						   final boolean selected,
						   final boolean expanded,
						   final boolean leaf, 
						   final int row,
						   final boolean hasFocus)
    {
        // Get the original component
        JComponent display = ((MTreeNode)value).getComponent();

        // Focus takes priority over selection: a focused and selected cell gets the focus
        // background.
        if (hasFocus) 
        {
            if (COLOR_BG_FOCUS != null)
            {
                display.setBackground(COLOR_BG_FOCUS);
            }
            // Always make focused fields visible
            display.setOpaque(true);
        } 
        else if (selected)
        {
            if (COLOR_BG_SELECTED != null)
            {
                display.setBackground(COLOR_BG_SELECTED);
            }
            
            // When no selection color is set, we 
            //  can set the field to transparent
            display.setOpaque(COLOR_BG_SELECTED != null);
        }
        else
        {
            if (COLOR_BG_DEFAULT != null)
            {
                display.setBackground(COLOR_BG_DEFAULT);
            }
            
            // When no default color is set, we 
            //  can set the field to transparent
            display.setOpaque(COLOR_BG_DEFAULT != null);
        }
        
        return display;
    }
}
