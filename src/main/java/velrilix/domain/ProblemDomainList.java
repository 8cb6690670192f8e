/*
 * Static registry of all problem domains, searched linearly in registration order by code, by name
 * or by area field name. Every lookup returns the first match, and returns null for a null
 * argument or when nothing matches. add does no duplicate check, so a later duplicate is never
 * found.
 */
package velrilix.domain;

import java.util.Iterator;
import java.util.Vector;

public abstract class ProblemDomainList {
    private static Vector myDomains = new Vector();

    /**
     * Any subclass instance replaces the shared registry with an empty vector, dropping every
     * domain added before.
     */
    public ProblemDomainList(int i) {
        myDomains = new Vector();
    }

    public static void add(ProblemDomain domain) {
        myDomains.add(domain);
    }

    public static ProblemArea getProblemAreaByFieldName(String fieldName) {
        if (fieldName == null) {
            return null;
        }
        Iterator i = myDomains.iterator();
        while (i.hasNext()) {
            Iterator j = ((ProblemDomain) i.next()).getProblemAreas().iterator();
            while (j.hasNext()) {
                ProblemArea area = (ProblemArea) j.next();
                if (fieldName.equals(area.getFieldName())) {
                    return area;
                }
            }
        }
        return null;
    }

    /**
     * Sums the area counts of all registered domains, e.g. domains with 3 and 4 areas give 7.
     */
    public static int getProblemAreaNumber() {
        int number = 0;
        Iterator i = myDomains.iterator();
        while (i.hasNext()) {
            number += ((ProblemDomain) i.next()).getProblemAreaNumber();
        }
        return number;
    }

    public static ProblemDomain getProblemDomainByCode(String code) {
        if (code == null) {
            return null;
        }
        Iterator i = myDomains.iterator();
        while (i.hasNext()) {
            ProblemDomain domain = (ProblemDomain) i.next();
            if (code.equals(domain.getCode())) {
                return domain;
            }
        }
        return null;
    }

    public static ProblemDomain getProblemDomainByName(String name) {
        if (name == null) {
            return null;
        }
        Iterator i = myDomains.iterator();
        while (i.hasNext()) {
            ProblemDomain domain = (ProblemDomain) i.next();
            if (name.equals(domain.getName())) {
                return domain;
            }
        }
        return null;
    }

    public static int getProblemDomainNumber() {
        return myDomains != null ? myDomains.size() : 0;
    }

    /**
     * Returns the live shared vector, which ImporterPatientsOnly iterates directly.
     */
    public static Vector getProblemDomains() {
        return myDomains;
    }
}
