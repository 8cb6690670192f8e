package velrilix.message;

import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import velrilix.factory.IconFactory;

// MessageOutputList
// This class is responsible to append the messages to the list

public class MessageOutputList extends JList implements MessageOutput
{
    // Icons to use for the different types of urgency
    private final static Icon ICON_CRITICAL;
    private final static Icon ICON_MESSAGE = IconFactory.getIcon("message16");
    private final static Icon ICON_WARNING = IconFactory.getIcon("warning16");

    static {
    	ICON_CRITICAL = IconFactory.getIcon("critical16");
    }

	
    // To avoid ugly default rendering, this class is needed
    private class ListRendererForJLabel implements ListCellRenderer
    {
        public Component getListCellRendererComponent
        (final JList list,
         final Object value,
         final int index,
         final boolean isSelected,
         final boolean cellHasFocus)
        {
            // Works only because print adds JLabel elements; any other element type would throw
            // ClassCastException.
            return (JLabel)value;
        }
    }
    
    // Because the message output is shown inside a list, we need a list model
    private DefaultListModel myModel;

    public MessageOutputList()
    {
        // List model
        myModel = new DefaultListModel();
        super.setModel(myModel);
        super.setCellRenderer(new ListRendererForJLabel());
    }
    
    
    // @see MessageOutput.print()

    public void print(final Message m)
    {
        // Create text string
        StringBuffer buf = new StringBuffer();
        // Example: headline "Save", message "failed", comment "disk full" gives "Save: failed
        // (disk full)".
        if (m.getHeadline() != null)
        {
            buf.append(m.getHeadline());
            buf.append(": ");
        }
        if (m.getMessage() != null)
        {
            buf.append(m.getMessage());
        }
        if (m.getComment() != null)
        {
            buf.append(" (");
            buf.append(m.getComment());
            buf.append(")");
        }
        
        // Create label
        JLabel label = new JLabel(buf.toString());
        // Create icon, depending on the urgency
        switch (m.getUrgency())
        {
            case Message.MESSAGE : label.setIcon(ICON_MESSAGE ); break;
            case Message.WARNING : label.setIcon(ICON_WARNING); break;
            case Message.CRITICAL : label.setIcon(ICON_CRITICAL); break;
        }
        // Unknown urgencies add a label without an icon.
        myModel.addElement(label);
        // The list might be a simple component, which is only valid after
        //  updating. So we have always to update here
        revalidate();
        // Paints at once instead of waiting for the event queue, so messages show up while the
        // caller is still busy.
        paintImmediately( label.getBounds() );
    }
}
