package velrilix.form.layout;

/**
    Layout manager for third page of Problemblatt
*/
public class ProblemblattLayoutPage3 extends MultiSectionLayout {
    /**
     * Page 3 consists of a single section.
     */
    public ProblemblattLayoutPage3() {
	super();
	addSection( new ProblemblattLayoutPage3Main() );
    }
}
