package velrilix.form.layout;

/** Base for layouts that consist of a single page.
 */
public abstract class SingleSectionLayout implements Layout {
	/**
	 * Always a single page.
	 */
	public int getPageNumber() { return 1; }
}
