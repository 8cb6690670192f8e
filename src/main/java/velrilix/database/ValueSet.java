/*
 * Record values reachable by field name or by position, with the record's NameSet, a copy, and
 * bulk assignment from another set.
 */
package velrilix.database;

public interface ValueSet {
    
    public ValueSet getClone();
    public NameSet getNameSet();
    public String getValue(String name);
    public String getValue(int index);
    public int getValueNumber();
    public void setValue(String name, String value);
    public void setValue(int index, String value);
    public void setValues(ValueSet values);
}
