package velrilix.form.layout;

/** The pain and stool protocol page of the problem sheet.
 */
public class ProblemblattLayoutPage5 extends MultiSectionLayout {
	public ProblemblattLayoutPage5() {
		// Single-section page; all content comes from the main section.
		addSection(new ProblemblattLayoutPage5Main());
	}
}
