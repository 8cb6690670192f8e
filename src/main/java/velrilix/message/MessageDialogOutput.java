package velrilix.message;

import velrilix.gui.dialog.MDialog;

//  MessageDialogOutput
//  This class prints the messages as dialogs
//  Messages are shown until they are acknowledged 

public class MessageDialogOutput implements MessageOutput
{
    //  print()
    //  @see MessageOutput.print()

    public void print(final Message m)
    {
        // Each message opens its own dialog, so several messages mean several separate
        // acknowledgements.
        MDialog.showOkDialog( m );
    }
}
