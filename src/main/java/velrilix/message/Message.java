package velrilix.message;

/**
 * Immutable description of a message for the output classes; every text field may be null and
 * outputs skip null parts.
 */
public class Message
{


    // Static consts specifying the urgency of an message
    public final static int UNSPECIFIED = -1;
    /**
     * Urgency values outside MESSAGE, WARNING and CRITICAL, including UNSPECIFIED, are accepted;
     * the console and list outputs then show no urgency line and no icon.
     */
    public final static int MESSAGE = 0;
    public final static int WARNING = 1;
    public final static int CRITICAL = 2;


    // Field describing a headline for the message
    private String myHeadline = null;
    // The message contained in the information object
    private String myMessage = null;
    // Additional comment
    private String myComment = null;

    // The numeric coded urgency of the message
    private int myUrgency;

    // myLocation
    // The field contains a description, where in the application the error
    // or warning occurred
    private String myLocation = null;

    // myDetails
    // Further details about the error
    private String myDetails = null;

    //  Message() 
    //  Short version 
    //  message .. The message presented to the user

    public Message(final String message)
    {
        // Without an explicit urgency a message is a plain MESSAGE, not UNSPECIFIED.
        this(null, message, null, MESSAGE, null, null);
    }
    
    //  Short version 
    //  message .. The message presented to the user
    //  urgency .. The urgency of the message

    public Message(final String message, final int urgency)
    {
        this(null, message, null, urgency, null, null);
    }
    
    //  Short version 
    //  message .. The message presented to the user
    //  urgency .. The urgency of the error
    //  location .. The place in the code, where the error occurred

    public Message(final String message,
    		       final int urgency,
    		       final String location)
    {
        this(null, message, null, urgency, location, null);
    }
    
    //  Short version 
    //  message .. The message presented to the user
    //  urgency .. The urgency of the error
    //  location .. The place in the code, where the error occurred
    //  detail .. Detail information (if available)

    public Message(final String message, 
    		       final int urgency,
    		       final String location,
    		       final String detail)
    {
        this(null, message, null, urgency, location, detail);
    }
    
    //  Short version 
    //  headline .. The headline presented to the user
    //  message .. The message presented to the user
    //  urgency .. The urgency of the error
    

    public Message(final String headline, final String message, final int urgency)
    {
        this(headline, message, null, urgency, null, null);
    }

    
    //  Short version 
    //  headline .. The headline presented to the user
    //  message .. The message presented to the user
    //  urgency .. The urgency of the error
    //  location .. The place in the code, where the error occurred

    public Message(final String headline, 
    			   final String message,
    			   final int urgency,
    			   final String location)
    {
        this(headline, message, null, urgency, location, null);
    }
    
    
    //  Short version 
    //  headline .. The headline presented to the user
    //  message .. The message presented to the user
    //  urgency .. The urgency of the error
    //  location .. The place in the code, where the error occurred
    //  detail .. Detail information (if available)

    public Message(final String headline, 
    			   final String message,
    			   final int urgency,
    			   final String location,
    			   final String detail)
    {
        this(headline, message, null, urgency, location, detail);
    }
    
    
    //  Short version 
    //  headline .. The headline presented to the user
    //  message .. The message presented to the user
    //  comment .. The additional comment string
    //  urgency .. The urgency of the error
    

    public Message(final String headline, 
    			   final String message,
    		       final String comment,
		 		   final int urgency)
    {
        this(headline, message, comment, urgency, null, null);
    }

    
    //  Short version 
    //  headline .. The headline presented to the user
    //  message .. The message presented to the user
    //  comment .. The additional comment string
    //  urgency .. The urgency of the error
    //  location .. The place in the code, where the error occurred

    public Message(final String headline, 
    			   final String message,
    		       final String comment,
		 		   final int urgency,
			 	   final String location)
    {
        this(headline, message, comment, urgency, location, null);
    }

    
    //
    //  Long version
    //  headline .. The headline presented to the user
    //  message .. The message presented to the user
    //  comment .. The additional comment string
    //  urgency .. The urgency of the error
    //  location .. The place in the code, where the error occurred
    //  detail .. Detail information (if available)

    public Message(final String headline, 
    			   final String message,
    		       final String comment,
		 		   final int urgency,
			 	   final String location,
			 	   final String detail)
    {
        // Values are stored as given without checks, so any field, including the message itself,
        // may be null.
        myHeadline = headline;
        myMessage = message;
        myComment = comment;
        myUrgency = urgency;
        myLocation = location;
        myDetails = detail;
    }
    
    //  getComment()
    //  Returns the comment string of the object

    public String getComment()
    {
        return myComment;
    }


    //  getDetails()
    //  Returns the details attribute

    public String getDetails()
    {
        return myDetails;
    }
    
    //  getHeadline()
    //  Returns the headline of the error message
    //  @return The headline or null if none
    
    public String getHeadline()
    {
        return myHeadline;
    }


    //  getLocation()
    //  Returns the location where the error happened

    public String getLocation()
    {
        return myLocation;
    }
    
    //  getMessage()
    //  Returns the message part of the information
     
    public String getMessage()
    {
        return myMessage;
    }

    
    //  getUrgency()
    //  returns the urgency of the message

    public int getUrgency()
    {
        // Returns the raw value, which may be any int, not only the defined constants.
        return myUrgency;
    }
}
