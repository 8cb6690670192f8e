package velrilix.message;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import velrilix.gui.MGuiStyleFactory;

//  MessageDialog
//  This class is responsible to show multiple predefined messages inside 
//  a Swing-JDialog and presenting them to the user

public class MessageDialog extends JDialog implements ActionListener, MessageOutput
{
    // Size of the default scroller
    private final static Dimension SCROLLER_SIZE = new Dimension(400, 200);

    // OK button
    private JButton myOkButton;
    
    // A message output, which is responsible for the output in the dialog
    private MessageOutputList myOut = new MessageOutputList();
    
    /**
     * The OK button starts disabled and is only enabled by finished(), so messages have to be
     * added with print before the user can close the dialog.
     */
    public MessageDialog(final JFrame parent,
			 			 final String title,
						 final String info)
    {
        // Initialize the JDialog
        super(parent,
              title,
              // Not modal yet. Modal is set later, so the dialog can be used
              //  immediately.
              false);	
              
        // Initialize gui
        myOkButton = MGuiStyleFactory.createCustomButton("Ok");
        super.getContentPane().setLayout(new BorderLayout(10, 10));
        // Center headline
        if (info != null) super.getContentPane().add(MGuiStyleFactory.createHeadlineLabel(info), BorderLayout.NORTH);
        // Create scroller and outputplace
        JScrollPane scroller = new JScrollPane(myOut);
        scroller.setMinimumSize(SCROLLER_SIZE);
        // Scroller shall never scroll horizontally
        scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scroller, BorderLayout.CENTER);
        // Create button panel
        JPanel buttonPanel = MGuiStyleFactory.createButtonPanel();
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        myOkButton.addActionListener(this);
        buttonPanel.add(myOkButton);
        myOkButton.setEnabled(false);
        // Centering packs the dialog first, so its size at this point depends only on the headline
        // and the empty list.
        center();
    }
    
    // actionPerformed()
    // Callback for switch the dialog off
    
    public void actionPerformed(final ActionEvent e)
    {
        // Only the OK button closes the dialog; dispose releases its resources, so the dialog is
        // not meant to be reused after closing.
        if (e.getSource() == myOkButton)
        {
            setVisible(false);
            dispose();
        }
    }


    //  center()
    // Methode zur Positionierung des Dialogs in die Bildschirmmitte

    public void center()
    {
        pack();
        Toolkit k = this.getToolkit();
        Dimension screenSize = k.getScreenSize();
        Dimension dialogSize = this.getSize();
        // Example: a 1024x768 screen and a 400x300 dialog put the top-left corner at (312, 234).
        this.setLocation( (screenSize.width - dialogSize.width)/2,(screenSize.height - dialogSize.height)/2 );
    }
    
    
    // finished()
    // This method does some post-creation initialization
    // Has to be called when all messages are registered in the dialog

    public void finished()
    {
        // Packs again because messages added since construction may have changed the preferred
        // size.
        myOkButton.setEnabled(true);
        pack();
        //  Show the widget
        show();
        //  Request a redraw of everything
        repaint(0L);
        //  Set to modal. This can't be set during the construction, because
        //  the painting function won't work, when it is modal
        setModal(true);
    }

    //  print()
    //  @see MessageOutput.print()

    public void print(final Message m)
    {
        // Messages are appended to the list and shown immediately, even before finished() is
        // called.
        myOut.print(m);
    }
}
