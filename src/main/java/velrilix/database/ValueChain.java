package velrilix.database;

import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An ordered list of string values that is written by appending and read back in the same order
 * through a single forward cursor.
 */
public class ValueChain implements ValueChainReader, ValueChainWriter {
    
    public static final String DEFAULT_LIST_SEPARATOR = ",";
    public static final String DEFAULT_SEPARATOR = ":";
    
    private Vector myValues;
    private int readIndex;
    
    /**
     Constructs a new ValueChain containing the specified values
     
     @param values
     */
    public ValueChain(String values) {
        myValues = new Vector();
        readIndex = 0;
        fromString(values);
    }
    
    /**
     Constructs a new empty ValueChain
     */
    public ValueChain() {
        myValues = new Vector();
        readIndex = 0;
    }
    
    /**
     Fills the receiver with values taken from the specified string.
     The separator ":" is used between the values
     */
    public void fromString(String values) {
        fromString(values, DEFAULT_SEPARATOR);
    }
    
    /**
     Fills the receiver with values taken from the specified string
     
     @param values the string to be parsed
     @param separator the string delimiting the values
     */
    public void fromString(String values, String separator) {
        // Delimiters are not returned as tokens, so empty fields collapse: "a::b" yields two
        // values, not three.
        StringTokenizer tok = new StringTokenizer(values, separator, false);
        myValues.removeAllElements();
        while (tok.hasMoreTokens())
            myValues.add(tok.nextToken());
        // Refilling restarts reading at the first value.
        readIndex = 0;
    }
    
    /**
     Returns a string representation whose parts are separated by ":"
     */
    public String intoString() {
        return intoString(DEFAULT_SEPARATOR);
    }
    
    /**
     Returns a string representation whose parts are separated by whatever you want
     
     @param separator the string delimiting the values
     
     @return a string representation of the receiver
     */
    public String intoString(String separator) {
        // Joins the values with the separator and gives an empty string for an empty chain; values
        // that contain the separator will not split back the same way.
        StringBuffer buf = new StringBuffer("");
        Iterator values = myValues.iterator();
        if (values.hasNext())
            buf.append((String) values.next());
        while (values.hasNext()) {
            buf.append(separator);
            buf.append((String) values.next());
        }
        return buf.toString();
    }
    
    /*
     READER
     */
    
    public boolean readBoolean() {
        // Only "yes" in any case reads as true; "no", any other text and an exhausted chain read
        // as false.
        return "yes".equalsIgnoreCase(readString());
    }
    
    /**
     Returns the next string as a date, read as milliseconds
     */
    public Date readDate() {
        // The value is read as epoch milliseconds, so an unparsable or missing value gives the
        // epoch itself rather than null.
        return new Date(readLong());
    }
    
    /**
     Returns the the string next as a integer number
     */
    public int readInt() {
        int result = 0;
        // Unparsable or missing values read as 0 and still use up one position.
        try {
            result = Integer.parseInt(readString());
        } catch (NumberFormatException e) {
        }
        return result;
    }
    
    /**
     Returns the the string next as a long number
     */
    public long readLong() {
        long result = 0;
        try {
            result = Long.parseLong(readString());
        } catch (NumberFormatException e) {
        }
        return result;
    }
    
    /**
     Returns the the string next as a name set
     */
    public NameSet readNames() {
        return new NameSet(readString(), DEFAULT_LIST_SEPARATOR);
    }
    
    /**
     Returns the the string next a a string
     */
    public String readString() {
        // Returns null once every value has been read and does not advance any further.
        return (readIndex < myValues.size()) ? (String) myValues.elementAt(readIndex++) : null;
    }
    
    /*
     WRITER
     */
    
    public void writeBoolean(boolean value) {
        writeString(value ? "yes" : "no");
    }
    
    /**
     Appends the date specified
     */
    public void writeDate(Date value) {
        writeLong(value.getTime());
    }
    
    /**
     Appends the int specified
     */
    public void writeInt(int value) {
        writeString(Integer.toString(value));
    }
    
    public void writeLong(long value) {
        writeString(Long.toString(value));
    }
    
    /**
     Appends the name set specified
     */
    public void writeNames(NameSet names) {
        // A null set is written as an empty string, which fromString later drops as an empty token
        // and so shifts every value after it.
        writeString(names != null ? names.getSeparatedNames(DEFAULT_LIST_SEPARATOR) : "");
    }
    
    /**
     Appends the string specified
     */
    public void writeString(String value) {
        // Null is stored as given, and intoString then renders it as the text "null".
        myValues.add(value);
    }
}
