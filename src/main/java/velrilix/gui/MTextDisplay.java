/*
 * Read-only, word-wrapped text area for showing text on screen or in print. The family code, upper
 * or lower case, picks a pair of fonts, one for painting and one for printing, and the print flag
 * picks which one is applied. createFileDisplay builds one from a whole file and returns null on
 * an IOException, so callers must check for null. setColumnsAndResize fixes the width in columns
 * and then derives the row count from where the last character lands.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

import velrilix.database.TextInputFile;

public class MTextDisplay extends JTextArea {
  public final static char BOLD = 'B';
  public final static char COMMENT = 'C';
  public final static char LIST = 'L';
  public final static char PLAIN = 'P';

  private Font myPaintFont;
  private Font myPrintFont;
  public MTextDisplay(String text, char family, boolean print) {
    super();
    super.setDisabledTextColor(Color.black);
    super.setWrapStyleWord(true);
    super.setLineWrap(true);
    super.setOpaque(false);
    // Disabled so it cannot be edited; the black disabled-text color keeps it from looking greyed
    // out.
    super.setEnabled(false);
    super.setDoubleBuffered(true);
    super.setText(text);
    switch (family) {
      case BOLD:
      case 'b':
        myPaintFont = MGuiStyleFactory.FONT_PAINT_BOLD;
        myPrintFont = MGuiStyleFactory.FONT_PRINT_BOLD;
        break;
      case COMMENT:
      case 'c':
        myPaintFont = MGuiStyleFactory.FONT_PAINT_COMMENT;
        myPrintFont = MGuiStyleFactory.FONT_PRINT_COMMENT;
        break;
      case LIST:
      case 'l':
        myPaintFont = MGuiStyleFactory.FONT_PAINT_LIST;
        myPrintFont = MGuiStyleFactory.FONT_PRINT_LIST;
        break;
      case PLAIN:
      case 'p':
        myPaintFont = MGuiStyleFactory.FONT_PAINT_NORMAL;
        myPrintFont = MGuiStyleFactory.FONT_PRINT_NORMAL;
        break;
      default:
        // An unknown family code keeps the component's current font for both screen and print.
        myPaintFont = myPrintFont = getFont();
    }
    super.setFont(print ? myPrintFont : myPaintFont);
  }
  public static MTextDisplay createFileDisplay(String filename, char family, boolean print) {
    try {
      TextInputFile in = new TextInputFile(filename);
      return new MTextDisplay(in.readAll(), family, print);
    } catch (IOException ioe) {
      return null;
    }
  }
  public void setColumnsAndResize(int col) {
    super.setColumns(col);
    // Resizing to the preferred size first makes modelToView measure positions at the new column
    // width.
    super.setSize(super.getPreferredSize());
    try {
      Rectangle pos = super.modelToView(super.getDocument().getLength() - 1);
      if (pos != null) {
        // The last character's top y plus one row height gives the rows needed; with a row height
        // of 16 and y 32, (32+16+1)/16 = 3 rows.
        super.setRows((pos.y + super.getRowHeight() + 1)/super.getRowHeight());
      }
    } catch (BadLocationException ex) {
      // leeres Dokument: Zeilenzahl bleibt unverändert
    }
  }
}
