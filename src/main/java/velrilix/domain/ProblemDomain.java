/*
 * Named, coded group of problem areas; add stores an area and points it back at this domain, and
 * toString yields the name.
 */
package velrilix.domain;

import java.util.Vector;

public class ProblemDomain {
    private static final String FIELD_DOMAINCODES = "problembereiche";
    protected Vector myAreas;
    protected String myCode;
    protected String myName;

    public ProblemDomain(String name, String code) {
        this.myName = name;
        this.myCode = code;
        this.myAreas = new Vector();
    }

    public void add(ProblemArea area) {
        this.myAreas.add(area);
        area.setProblemDomain(this);
    }

    public String getCode() {
        return this.myCode;
    }

    public String getName() {
        return this.myName;
    }

    public int getProblemAreaNumber() {
        return this.myAreas != null ? this.myAreas.size() : 0;
    }

    /**
     * Returns the live vector, so a caller's changes affect this domain.
     */
    public Vector getProblemAreas() {
        return this.myAreas;
    }

    public String toString() {
        return this.myName;
    }
}
