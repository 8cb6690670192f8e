/*
 * Central store of the fonts and colours used across the GUI, with PAINT fonts for the screen and
 * PRINT fonts for printed output. Its factory methods build buttons with German labels, action
 * commands, mnemonics and icons looked up in IconFactory, an opaque button panel and a headline
 * label. invalidContent gives the shared feedback for bad input.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.factory.IconFactory;

public final class MGuiStyleFactory {

    public static final Font FONT_CODE_SMALL = new Font("Serif", Font.PLAIN, 6);

    public static final Font FONT_CODE = new Font("Serif", Font.PLAIN, 8);

    public static final Font FONT_PAINT_NORMAL = new Font("SansSerif", Font.PLAIN, 12);
    
    /**
     * Print text uses a serif face at 10 points, smaller than the 12-point screen font.
     */
    public static final Font FONT_PRINT_NORMAL = new Font("Times New Roman", Font.PLAIN, 10);
    
    public static final Font FONT_PAINT_LIST = FONT_PAINT_NORMAL;
    
    public static final Font FONT_PRINT_LIST = FONT_PRINT_NORMAL;

    /**
     * deriveFont keeps the family and size and changes only the style.
     */
    public static final Font FONT_PAINT_COMMENT = FONT_PAINT_NORMAL.deriveFont(Font.ITALIC);

    public static final Font FONT_PRINT_COMMENT = FONT_PRINT_LIST.deriveFont(Font.ITALIC);

    private static final Font FONT_PAINT_HEADLINE = new Font("SansSerif", Font.BOLD, 24);
    
    public static final Font FONT_PAINT_BOLD = FONT_PAINT_NORMAL.deriveFont(Font.BOLD);
    
    public static final Font FONT_PRINT_BOLD = FONT_PRINT_NORMAL.deriveFont(Font.BOLD);
    
    public static final Color COLOR_CODE = Color.gray;
    
    /**
     * The headline and the button panel use the same colour values, held in two constants.
     */
    private static final Color COLOR_HEADLINE_BG = new Color(140, 180, 200);
    
    private static final Color COLOR_BUTTON_PANEL_BG = new Color(140, 180, 200);

    public static final Color COLOR_LIST_ENABLED_BG = new Color(225, 225, 225);
    
    public static final Color COLOR_GREEN_LIGHT = new Color(215, 210, 175);
    
    public static final Color COLOR_GREEN = new Color(185, 180, 155);
    
    public static final Color COLOR_GREEN_DARK = new Color(160, 160, 135);
    
    /**
     * Each colour array runs light, normal, dark.
     */
    public static final Color[] COLOR_GREEN_ARRAY = {COLOR_GREEN_LIGHT, COLOR_GREEN, COLOR_GREEN_DARK};

    public static final Color COLOR_BROWN_LIGHT = new Color(250, 235, 215);
    
    public static final Color COLOR_BROWN = new Color(225, 210, 178);
    
    public static final Color COLOR_BROWN_DARK = new Color(195, 178, 140);
    
    public static final Color[] COLOR_BROWN_ARRAY = {COLOR_BROWN_LIGHT, COLOR_BROWN, COLOR_BROWN_DARK};
    
    public static final Color COLOR_GREY_LIGHT = new Color(230, 230, 230);
    
    public static final Color COLOR_GREY = new Color(210, 210, 210);
    
    public static final Color COLOR_GREY_DARK = new Color(170, 170, 170);
    
    public static final Color[] COLOR_GREY_ARRAY = {COLOR_GREY_LIGHT, COLOR_GREY, COLOR_GREY_DARK};
    
    /**
     * Rulers are drawn darker on screen than on paper.
     */
    public static final Color COLOR_RULER_PAINT = COLOR_GREY_DARK;
    
    public static final Color COLOR_RULER_PRINT = COLOR_GREY_LIGHT;
    
    /**
     * Listeners tell buttons apart by the action command, not by the visible label.
     */
    protected static JButton createButton(String name, Icon icon, String command, char mnemonic) {
        JButton button = new JButton(name, icon);
        button.setActionCommand(command);
        button.setMnemonic(mnemonic);

        return button;
    }

    protected static JButton createButton(String name, Icon icon, String command) {
        JButton button = new JButton(name, icon);
        button.setActionCommand(command);

        return button;
    }

    public static JPanel createButtonPanel() {
        JPanel buttons = new JPanel(new FlowLayout());

        buttons.setBackground(COLOR_BUTTON_PANEL_BG);
        buttons.setOpaque(true);

        return buttons;
    }

    public static JButton createCancelButton() {
        return createButton("Abbrechen", IconFactory.getIcon("cancel"),
            "cancel", 'A');
    }

    public static JButton createCustomButton(String text, String icon, char mnemonic) {
        // The action command is the lower-cased label; e.g. "Export" gives "export".
        return createButton(text, IconFactory.getIcon(icon), text.toLowerCase(), mnemonic);
    }

    public static JButton createCustomButton(String text, String icon) {
        return createButton(text, IconFactory.getIcon(icon), text.toLowerCase());
    }

    public static JButton createCustomButton(String text) {
        // The icon key is "button" plus the label; e.g. "Export" looks up "buttonExport".
        return createButton(text, IconFactory.getIcon("button" + text), text.toLowerCase());
    }

    public static JButton createEditButton() {
        return createButton("Bearbeiten", IconFactory.getIcon("edit"), "edit", 'B');
    }

    public static JLabel createHeadlineLabel(String text) {
        JLabel headline = new JLabel(text, null, JLabel.CENTER);
        headline.setFont(MGuiStyleFactory.FONT_PAINT_HEADLINE);
        headline.setBackground(MGuiStyleFactory.COLOR_HEADLINE_BG);
        // A JLabel paints its background only when opaque, so the headline colour needs this.
        headline.setOpaque(true);

        return headline;
    }

    public static JButton createNextButton() {
        return createButton("Weiter", IconFactory.getIcon("next"), "next", 'W');
    }

    public static JButton createPrintButton() {
        return createButton("Drucken", IconFactory.getIcon("print"), "print", 'D');
    }

    public static JButton createResetButton() {
        return createButton("Zur\u00fccksetzen", IconFactory.getIcon("emptySheets"),
            "reset", 'Z');
    }

    public static JButton createSaveButton() {
        return createButton("Speichern", IconFactory.getIcon("save"), "save", 'S');
    }

    public static void invalidContent(JComponent source) {
        // Focus moves to the offending component first, then the toolkit beeps three times.
        source.requestFocus();
        for (int i = 0; i < 3; i++) {
            source.getToolkit().beep();
        }
    }

}
