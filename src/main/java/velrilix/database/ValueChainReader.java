/*
 * Typed sequential reads of stored values; ValueChain implements it by consuming one stored string
 * per call.
 */
package velrilix.database;

import java.util.Date;

public interface ValueChainReader {
    public boolean readBoolean();
    public Date readDate();
    public int readInt();
    public long readLong();
    public NameSet readNames();
    public String readString();
}
