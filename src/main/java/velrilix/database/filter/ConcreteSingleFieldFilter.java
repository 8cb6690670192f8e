/*
 * Base of filters that test one named field of each record. It removes failing records from a
 * vector by nulling them, and it saves and restores its description and its enabled and locked
 * flags before handing the rest to subclass hooks. Subclasses supply check and the internal read
 * and write.
 */
package velrilix.database.filter;

import java.util.Vector;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.database.ValueSet;

public abstract class ConcreteSingleFieldFilter extends ConcreteFilter implements SingleFieldFilter {
    
    private String myDescription;
    private String myFieldName;
    private boolean myLocked;
    private String myPropertyName;
    
    public ConcreteSingleFieldFilter() {
        this(null, null);
    }
    
    public ConcreteSingleFieldFilter(String field) {
        this(field, null);
    }
    
    public ConcreteSingleFieldFilter(String field, String desc) {
        // New filters start locked.
        myLocked = true;
        myFieldName = field;
        myDescription = desc;
    }
    
    /**
     * The field position is looked up once, from the first non-null record's NameSet, and used for
     * that record and every one after it; earlier entries are all null. Records whose value fails
     * check are set to null in place, so the vector keeps its size.
     */
    public void apply(Vector records) {
        if (records == null || !isEnabled())
            return;
        int position;
        ValueSet record;
        int size = records.size();
        for (int i = 0; i < size; i++) {
            record = (ValueSet) records.elementAt(i);
            if (record != null) {
                position = record.getNameSet().getIndex(myFieldName);
                for (int j = i; j < size; j++) {
                    record = (ValueSet) records.elementAt(j);
                    if (record != null && !check(record.getValue(position)))
                        records.setElementAt(null, j);
                }
                break;
            }
        }
    }
    
    protected abstract boolean check(String value);
    
    public String getDescription() {
        return myDescription;
    }
    
    public String getFieldName() {
        return myFieldName;
    }
    
    public String getPropertyName() {
        return myPropertyName;
    }
    
    protected abstract void internalRead(ValueChainReader in);
    
    protected abstract void internalWrite(ValueChainWriter out);
    
    public boolean isLocked() {
        return myLocked;
    }
    
    public final void read(ValueChainReader in) {
        // Collection limits setEnabled and subclass changes made while reading to at most one
        // change event, fired when collection ends.
        setEventCollection(true);
        myDescription = in.readString();
        setEnabled(in.readBoolean());
        setLocked(in.readBoolean());
        internalRead(in);
        setEventCollection(false);
    }
    
    public void setDescription(String desc) {
        if (desc != myDescription) {
            myDescription = desc;
            fireFilterChanged();
        }
    }
    
    public void setFieldName(String field) {
        if (field != myFieldName) {
            myFieldName = field;
            fireFilterChanged();
        }
    }
    
    /**
     * Unlike the other setters, this fires no change.
     */
    public void setLocked(boolean locked) {
        myLocked = locked;
    }
    
    public void setPropertyName(String name) {
        myPropertyName = name;
    }
    
    /**
     * Values are written in the order read consumes them: description, enabled, locked, then
     * subclass data.
     */
    public final void write(ValueChainWriter out) {
        out.writeString(myDescription);
        out.writeBoolean(isEnabled());
        out.writeBoolean(isLocked());
        internalWrite(out);
    }
}
