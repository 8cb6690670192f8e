/*
 * Stores one row of string values, positioned by a shared NameSet, so values can be read or
 * written by index or by column name. Booleans are stored as "Y" or "N" and ints as decimal text.
 * The row can render itself as a separator-joined list of quoted SQL literals in name order.
 */
package velrilix.database;

public class StringSet implements ValueSet {
    public static final String TRUE = "Y";
    public static final String FALSE = "N";

    protected String[] myValues = null;
    protected NameSet myNames = null;

    /**
     * The array length is fixed from the name count at construction, and every value starts as
     * null.
     */
    public StringSet(NameSet names) {
        myNames = names;
        myValues = new String[myNames.getNameNumber()];
    }

    /**
     * Only the exact string "Y" counts as true; "y", "N", null or an unknown name all give false.
     */
    public boolean getBoolean(String name) {
        return TRUE.equals(getValue(name));
    }
    public boolean getBoolean(int index) {
        return TRUE.equals(getValue(index));
    }

    /**
     * yesValue is the receiver, so it must not be null; a null stored value or an unknown name
     * gives false.
     */
    public boolean getBoolean(String name, String yesValue) {
        return yesValue.equals(getValue(name));
    }
    public boolean getBoolean(int index, String yesValue) {
        return yesValue.equals(getValue(index));
    }

    /**
     * The copy shares the same NameSet and gets the same string in each slot.
     */
    public ValueSet getClone() {
        StringSet newSet = myNames.createStringSet();

        for(int i = 0; i < myValues.length; i++) {
            newSet.setValue(i, myValues[i]);
        }

        return newSet;
    }

    public NameSet getNameSet() {
        return myNames;
    }

    // quoted SQL literal; embedded backslashes and quotes are escaped
    protected String getSeparatedValue(int index) {
		// For example, O'Brien becomes 'O''Brien', a\b becomes 'a\\b', and a null value becomes the
		// bare word NULL.
		return (myValues[index] != null) ? "'" + myValues[index].replace("\\", "\\\\").replace("'", "''") + "'" : "NULL";
    }

    public String getSeparatedValues() {
        return getSeparatedValues(",");
    }

    /**
     * Slot 0 is read before the loop, so the set needs at least one value; the values "a" and null
     * give "'a',NULL".
     */
    public String getSeparatedValues(String separator) {
        StringBuffer tmp = new StringBuffer(getSeparatedValue(0));

        for(int i = 1; i < myValues.length; i++) {
            tmp.append(separator).append(getSeparatedValue(i));
        }

        return tmp.toString();
    }

    /**
     * An unknown name maps to -1, which getValue(int) returns as null.
     */
    public String getValue(String name) {
        return getValue(myNames.getIndex(name));
    }

    public String getValue(int index) {
        return (index >= 0 && index < myValues.length) ? myValues[index] : null;
    }

    public int getValueNumber() { return myValues.length; }

    public void setValue(String name, boolean value) {
        setValue(name, value ? TRUE : FALSE);
    }
    public void setValue(int index, boolean value) {
        setValue(index, value ? TRUE : FALSE);
    }

    public void setValue(String name, int value) {
        // Stores the decimal text, so -5 is stored as "-5".
        setValue(name, Integer.toString(value));
    }
    public void setValue(int index, int value) {
        setValue(index, Integer.toString(value));
    }

    public void setValue(String name, String value) {
        setValue(myNames.getIndex(name), value);
    }
    /**
     * Out-of-range writes, including the -1 from an unknown name, are ignored without error.
     */
    public void setValue(int index, String value) {
        if(index >= 0 && index < myValues.length) {
            myValues[index] = value;
        }
    }

    /**
     * Copies by position for each of this set's slots, so the source must use the same column
     * order; a null source leaves all values unchanged.
     */
    public void setValues(ValueSet values) {

        if(values != null)
        {
            for(int i = 0; i < getValueNumber(); i++) {
                setValue(i, values.getValue(i));
            }
        }
    }

    public String toString() {
        return getSeparatedValues(",");
    }
}
