package velrilix.gui;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Auswahl der Vorgehensweise beim Import, wenn der
 * Datensatz schon existiert. Verwaltet eine Sammlung von
 * RadioButton.
 */
public class MReplacementStrategy extends JPanel {
  /**
   * Strategie: immer fragen
   */
  private JRadioButton myStrategyAsk;
  /**
   * Strategie: immer ersetzen
   */
  private JRadioButton myStrategyAlways;
  /**
   * Strategie: komplett ersetzen
   */
  private JRadioButton myStrategyAll;
  /**
   * Strategie: gar nicht ersetzen
   */
  private JRadioButton myStrategyNever = new JRadioButton("Niemals ersetzen, nur hinzufügen");

  /**
   * Offers four import strategies; getReplacementStrategy numbers them 0 to 3.
   */
  public MReplacementStrategy() {
    /**
     Strategie hinzufügen/bearbeiten.
     */
    myStrategyAsk = new JRadioButton("Bei doppelten Datensätzen nachfragen, ob ersetzt werden soll");
    myStrategyAlways = new JRadioButton("Alle doppelten Datensätze automatisch ersetzen (ohne zu fragen!)");
    myStrategyAll = new JRadioButton("Ganzen Tabelleninhalt ersetzen (Alle Datensätze werden vorher gelöscht!)");

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    ButtonGroup myGroup = new ButtonGroup();
    // Gruppieren, so dass nur ein Button auswählbar ist
    myGroup.add(myStrategyNever);
    myGroup.add(myStrategyAsk);
    myGroup.add(myStrategyAlways);
    myGroup.add(myStrategyAll);
    // Never replace is the default, so an import without a choice does not overwrite.
    myStrategyNever.setSelected(true);
    add(myStrategyNever);
    add(myStrategyAsk);
    add(myStrategyAlways);
    add(myStrategyAll);
  }

  public int getReplacementStrategy() {
    // The button group keeps exactly one button selected, so -1 only comes back if the selection
    // was cleared.
    int result = -1;
    if (myStrategyNever.isSelected()) {
      // 0 never, 1 ask, 2 replace duplicates, 3 replace the whole table.
      result = 0;
    }
    if (myStrategyAsk.isSelected()) {
      result = 1;
    }
    if (myStrategyAlways.isSelected()) {
      result = 2;
    }
    if (myStrategyAll.isSelected()) {
      result = 3;
    }
    return result;
  }
}
