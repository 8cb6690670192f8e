/*
 * Cell renderer that draws a problem-area state as a centered letter code with a tooltip. If
 * colorLevel is not negative, the background is taken from the brown array when the area exists
 * and from the grey array when it does not. A requested area gets "A", followed by "E" if entered
 * or otherwise "D" if printed, so requested and entered gives "AE". The same label instance is
 * returned for every cell, so each call resets the foreground, text and tooltip.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import velrilix.Configuration;
import velrilix.domain.ProblemAreaState;

class MProblemAreasTableRenderer extends JLabel implements TableCellRenderer {
  private int myColorLevel;

  public MProblemAreasTableRenderer(int colorLevel) {
    super();
    super.setOpaque(true);
    super.setHorizontalAlignment(SwingConstants.CENTER);
    myColorLevel = colorLevel;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                 int row, int column) {
    ProblemAreaState area = (ProblemAreaState) value;
    // The label is shared by all cells, so a red foreground from a locked cell would carry over
    // without this reset.
    super.setForeground(Color.black);
    if (myColorLevel >= 0) {
      // myColorLevel must be a valid index into both color arrays.
      super.setBackground(area != null && area.isExisting() ? MGuiStyleFactory.COLOR_BROWN_ARRAY[myColorLevel] : MGuiStyleFactory.COLOR_GREY_ARRAY[myColorLevel]);
    }
    if (area != null) {
      if (area.isExisting()) {
        String text = "";
        String tooltext = "";
        // A user number of 0 counts as no owner, so only a non-zero owner that differs from the
        // current user turns the cell red and adds "(gesperrt)".
        if (area.isRequested()) {
          text = "A";
          tooltext = "Angefordert ";
          // Wenn Eigentümer eine andere Person ist, rot markieren
          if (area.getUserNumber() != Configuration.getUserNumber()
              && area.getUserNumber() != 0) {
            super.setForeground(Color.red);
            tooltext += "(gesperrt)";
          }
        }
        // The else-if means "D" appears only when the area is not entered; requested and printed
        // gives "AD".
        if (area.isEntered()) {
          text += "E";
          tooltext += "Eingegeben ";
        } else if (area.isPrinted()) {
          text += "D";
          tooltext += "Gedruckt ";
        }
        super.setText(text);
        super.setToolTipText(tooltext);
      } else {
        // An area that does not exist shows an empty cell with no tooltip.
        super.setText(null);
        super.setToolTipText(null);
      }
    } else {
      super.setText("null");
      super.setToolTipText("problem area is 'null'?");
    }
    return this;
  }
}
