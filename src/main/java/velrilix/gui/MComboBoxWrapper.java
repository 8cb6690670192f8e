/*
 * Pairs a stored value with the text a combo box shows, returned by toString.
 */
package velrilix.gui;


public class MComboBoxWrapper {
    private String display;

    public String value;

    public MComboBoxWrapper(String val, String disp) {
        value = val;
        display = disp;
    }

    public String toString() {
        return display;
    }
}
