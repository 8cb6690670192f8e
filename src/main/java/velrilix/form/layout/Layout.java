/*
 * Contract for form layouts: page count, per-page header and footer built from the input elements,
 * and layout of one or several user components into a LayoutInstance.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JComponent;

public interface Layout {

    public int getPageNumber ();
    public JComponent getPageHeader (int page_number, Vector input_elements);
    public JComponent getPageFooter (int page_number, Vector input_elements);
    public LayoutInstance doLayout (JComponent user);
    public LayoutInstance doPageLayout (JComponent[] user);

}
