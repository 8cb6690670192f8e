/*
 * Holds a fixed-size, index-ordered list of column names with an optional alias per slot, plus a
 * hashtable from name to slot for lookups by name. A set is built from a delimited string or at a
 * given size, and then filled by setName and setAlias. When an alias is present, it replaces the
 * name in the joined output used as a field list. StringSet rows share a NameSet to map column
 * names to positions.
 */
package velrilix.database;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class NameSet {
    protected String[] myAliases;
    protected String[] myNames;
    protected Hashtable nameToIndex = null;

    public NameSet(String fieldList) {
        this(fieldList, ",;|\n\r\t\f");
    }

    /**
     * Each non-empty run between separator characters becomes one name, in order; a null list
     * gives an empty set. Space is not a default separator, so "a, b" yields "a" and " b".
     */
    public NameSet(String fieldList, String separators) {
        if(fieldList != null) {
            StringTokenizer st = new StringTokenizer(fieldList, separators, false);
            setSize(st.countTokens());

            // countTokens sizes the arrays before the loop, so every token gets its own slot.
            for(int i = 0; st.hasMoreTokens(); i++) {
                setName(i, st.nextToken());
            }
        }
        else setSize(0);
    }

    public NameSet(int size) {
        setSize(size);
    }

    public StringSet createStringSet() { return new StringSet(this); }
    /**
     * Both factories return a StringSet, the same type.
     */
    public ValueSet createValueSet() { return new StringSet(this); }

    public String getAlias(String name) {
        return getAlias(getIndex(name));
    }

    public String getAlias(int index) {
        return (index >= 0 && index < myAliases.length) ? myAliases[index] : null;
    }

    /**
     * Null or unknown names give -1, which the index-based getters turn into null.
     */
    public int getIndex(String name) {
        int result = -1;

        if(name != null) {
            // aliases are not hashed, due to ambiguousity
            // (the namenumber usually is >= 1, but not very big)
            Integer index = (Integer)nameToIndex.get(name);
            if(index != null) result = index.intValue();
        }

        return result;
    }

    public String getName(int index) {
        return (index >= 0 && index < myNames.length) ? myNames[index] : null;
    }
    public int getNameNumber() { return myNames.length; }

    public String getSeparatedNames() { return getSeparatedNames(","); }

    // used expensive due to StringBuffer-Operations!!!
    public String getSeparatedNames(String separator) {
        // Slot 0 is read before the loop, so at least one slot must exist. Each slot contributes
        // its alias if set and its name otherwise; name "id" with alias "t.id" followed by plain
        // "x" gives "t.id,x".
        StringBuffer tmp = new StringBuffer(myAliases[0] == null ? myNames[0] : myAliases[0]);

        for(int i = 1; i < myNames.length; i++) {
            tmp.append(separator).append(myAliases[i] == null ? myNames[i] : myAliases[i]);
        }

        return tmp.toString();
    }

    public void setAlias(int index, String alias) {
        if(index >= 0 && index < myNames.length) {
            myAliases[index] = alias;
        }
    }

    /**
     * Out-of-range indexes are ignored. The old name's hash entry is removed before the new one is
     * put, so renaming a slot leaves no stale lookup. The name must not be null, since Hashtable
     * rejects null keys.
     */
    public void setName(int index, String name) {
        if(index >= 0 && index < myNames.length) {
            if(myNames[index] != null) nameToIndex.remove(myNames[index]);
            myNames[index] = name;
            nameToIndex.put(myNames[index], new Integer(index));
        }
    }

    // resets names, aliases and the name index
    private void setSize(int size) {
        myNames = new String[size];
        myAliases = new String[size];
        nameToIndex = new Hashtable(2 * size); // per définition factor is 0.75
    }

    public String toString() {
        return getSeparatedNames();
    }
}
