package velrilix.form.layout;

/**
    Layout manager for second page of Problemblatt
*/

public class ProblemblattLayoutPage2 extends MultiSectionLayout {
    /**
     * Page 2 consists of a single section.
     */
    public ProblemblattLayoutPage2() {
	super();
	addSection( new ProblemblattLayoutPage2Main() );
    }
}
