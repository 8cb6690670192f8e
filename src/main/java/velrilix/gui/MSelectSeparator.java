/*
 * Combo box for choosing a CSV separator from eight fixed choices. POSSIBLE_SEPARATORS and
 * POSSIBLE_SEPARATOR_VIEWS are parallel arrays, and combo entry i stands for separator i. Because
 * of this, every getter and setter works through the selected index.
 */
package velrilix.gui;

/**
 * Combobox-Auswahl des Trennzeichens für CSV-Dateien.
 */
public class MSelectSeparator extends MComboBox {
  /**
   * Index 0 selects the comma.
   */
  private static final int DEFAULT_SEPARATOR = 0;
  /**
   * String-Repräsentation der möglichen Trennzeichen
   */
  private static final String[] POSSIBLE_SEPARATORS = {
      ",", ";", "\t", ":", "|", "!", "/", "\\"
      };
  /**
   * Beschreibung für die Combobox
   */
  private static final String[] POSSIBLE_SEPARATOR_VIEWS = {
      " , ", " ; ", " [Tab] ", " : ", " | ", " ! ", " / ", " \\ "
      };

  public MSelectSeparator() {
    this(DEFAULT_SEPARATOR);
  }
  public MSelectSeparator(int separatorIndex) {
    for (int i = 0; i < POSSIBLE_SEPARATOR_VIEWS.length; i++) {
      addItem(POSSIBLE_SEPARATOR_VIEWS[i]);
    }
    // Unlike setSeparator(int), this index is not range-checked, so it must lie in 0..7.
    setSelectedIndex(separatorIndex);
  }

  /**
   * Liefert das gewählte Trennzeichen als String.
   * @return Trennzeichen als String
   */
  public String getSeparator() {
    // The entry " [Tab] " at index 2 returns "\t".
    return POSSIBLE_SEPARATORS[getSelectedIndex()];
  }

  public int getSeparatorIndex() {
    return getSelectedIndex();
  }
  public void setSeparator(String separator) {
    // An unknown separator leaves the selection unchanged; the entries are distinct, so at most
    // one matches.
    for (int i = 0; i < POSSIBLE_SEPARATORS.length; i++) {
      if (POSSIBLE_SEPARATORS[i].equals(separator)) {
        setSelectedIndex(i);
      }
    }
  }
  public void setSeparator(int index) {
    // Out-of-range indexes are ignored and the current selection is kept.
    if (index >= 0 && index < POSSIBLE_SEPARATORS.length) {
      setSelectedIndex(index);
    }
  }
}
