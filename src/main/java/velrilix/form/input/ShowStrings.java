package velrilix.form.input;

import java.awt.GridLayout;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.gui.MLabel;

/**
 * Show all strings of a vector concatenated as one string
 * and separated by colons.
 */
public class ShowStrings extends JPanel
    implements InputElement {

  /**
   * Also splits values in setValue, so concatenate and setValue use the same format.
   */
  public static final String DEFAULT_SEPARATOR = ":";

  private String myFieldName;
  private String myText;

  public ShowStrings(String field) {
    super(new GridLayout(0, 1, 5, 5));
    super.setOpaque(false);
    myFieldName = field;
  }

  /**
   * Concatenate a vector of strings into a single strings
   * using the default separator.
   * @see #DEFAULT_SEPARATOR
   */
  public static String concatenate(Vector stringVector) {
    // Separator only between elements, e.g. ["a", "b", "c"] gives "a:b:c"; an empty vector gives
    // "".
    Iterator iter = stringVector.iterator();
    StringBuffer buf = new StringBuffer("");
    while (iter.hasNext()) {
      buf.append(iter.next());
      if (iter.hasNext()) {
        buf.append(ShowStrings.DEFAULT_SEPARATOR);
      }
    }
    return buf.toString();
  }

  public JComponent getComponent() {
    return this;
  }

  public String getFieldName() {
    return myFieldName;
  }

  public JComponent getQuickComponent() {
    return null;
  }

  public String getValue() {
    return myText;
  }

  public boolean isEditable() {
    return false;
  }

  /*
   * @see velrilix.form.input.InputElement#setEditMode(boolean)
   */
  public void setEditMode(boolean edit) {
  }

  /**
   * Split value string into strings and put as items into panel.
   */
  public void setValue(String value) {
    // The raw value is kept so getValue returns exactly what was set.
    myText = value;
    // Remove old text.
    super.removeAll();
    // Add strings as items to panel.
    StringTokenizer tok = new StringTokenizer(value == null ? "" : value, ShowStrings.DEFAULT_SEPARATOR);
    while (tok.hasMoreTokens()) {
      super.add(new MLabel(tok.nextToken(), SwingConstants.LEFT));
    }
  }

}
