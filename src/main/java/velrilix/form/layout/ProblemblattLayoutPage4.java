package velrilix.form.layout;

/**
    Layout manager for fourth page of Problemblatt
*/

public class ProblemblattLayoutPage4 extends MultiSectionLayout {
    /**
     * Page 4 consists of a single section.
     */
    public ProblemblattLayoutPage4() {
	super();
	addSection( new ProblemblattLayoutPage4Main() );
    }
}
