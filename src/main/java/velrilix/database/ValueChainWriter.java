/*
 * Typed appends of values as strings; ValueChain implements it, and the single-field filters write
 * their settings through it.
 */
package velrilix.database;

import java.util.Date;

public interface ValueChainWriter {
    public void writeBoolean(boolean value);
    public void writeDate(Date value);
    public void writeInt(int value);
    public void writeLong(long value);
    public void writeNames(NameSet names);
    public void writeString(String value);
}
