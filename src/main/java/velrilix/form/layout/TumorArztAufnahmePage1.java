package velrilix.form.layout;

/** First page of the physician's tumour admission form.
 */
public class TumorArztAufnahmePage1 extends MultiSectionLayout {
	/**
	 * Section 1 comes before section 2 on the page.
	 */
	public TumorArztAufnahmePage1() {
		addSection(new TumorArztAufnahmePage1Section1());
		addSection(new TumorArztAufnahmePage1Section2());
	}
}
