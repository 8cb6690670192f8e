package velrilix.message;

// MessageOutputConsole
// This class prints the message to the console

public class MessageOutputConsole implements MessageOutput
{
    //  print()
    //  Prints the message to the console
    //  m .. The message which shall be printed

    public void print(final Message m)
    {
        // The urgency line is printed only for the three known values; any other urgency goes
        // straight to the text fields.
        System.out.print("MessageOutputConsole.print(Message) : ");
        switch (m.getUrgency())
        {
            case Message.MESSAGE: System.out.println("Message"); break;
            case Message.WARNING: System.out.println("Warnung !" ); break;
            case Message.CRITICAL: System.out.println("Kritisch !!!"); break;
        }
        // Each field is printed only when set, so a message without text prints just the prefix
        // line.
        if (m.getHeadline() != null)
        {
            System.out.println("Headline: " + m.getHeadline());
        }
        if (m.getMessage() != null)
        {
            System.out.println("Message : " + m.getMessage());
        }
        if (m.getComment() != null)
        {
            System.out.println("Comment : " + m.getComment());
        }
        if (m.getLocation() != null)
        {   
            System.out.println("Location: " + m.getLocation());
        }
        if (m.getDetails() != null)
        {
            System.out.println("Detail  : " + m.getDetails());
        }
    }
}
