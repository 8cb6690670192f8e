/*
 * Holds a form's layout instance and its print pages. hidePages marks each page as printable
 * unless the data set holds a value under "suppressPage" followed by the page index.
 */
package velrilix.form.printer;

import java.util.Vector;

import velrilix.database.ValueSet;
import velrilix.form.layout.LayoutInstance;

public class MPrintLayout {
	public LayoutInstance layoutInstance = null;
	public Vector         pages          = new Vector();

	public void hidePages(ValueSet data) {
		// Suppress-Werte übernehmen!
		for (int i = 0; i < pages.size(); i++) {
			MPrintPage page = (MPrintPage) pages.elementAt(i);
			// For example, a value under "suppressPage2" skips the third page, and a page with no
			// such key is set printable again.
			page
					.setToBePrinted(data.getValue("suppressPage" + i) == null);
		}
	}

}
