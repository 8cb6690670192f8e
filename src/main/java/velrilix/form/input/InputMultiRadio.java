package velrilix.form.input;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.gui.MComboBox;
import velrilix.gui.MComboBoxWrapper;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MRadioButton;

/**
 * An input group consisting of a set of radio buttons
 *
 */
public class InputMultiRadio extends JPanel implements InputElement, ActionListener {

  /**
   * Size of the printed check box in pixels; print() also uses BOX_WIDTH as the text baseline
   * offset and code-letter spacing.
   */
  private static final int BOX_HEIGHT = 10;
  private static final int BOX_WIDTH = 10;
  public static final int CENTER = AbstractButton.CENTER;
  public static final int LEFT = AbstractButton.LEFT;
  private static final int MINIMUM_HEIGHT = 14;
  private int myAlignment;
  private MRadioButton[] myButtons;
  private Vector myChangeListeners;
  private String myFieldName;
  private boolean myForceSelect;
  private int myHeight;
  private boolean myIsEditable;
  /**
   * True until the plain grid is built; setRadio and setEmpty only take effect while it is true,
   * so buttons must be defined before getComponent().
   */
  private boolean myNeedLayout = true;
  private String myNoValue;
  private MComboBox myQuick;
  private String[] myRadioValues;
  private int mySize;
  private boolean myUseBag; // when true enables dynamic input cell support.
  private int myWidth;
  private MComboBoxWrapper[] myWrappers;

  /**
   * Creates a radio group.
   *
   * @param field input name
   * @param noValue denotes a null value
   * @param size number of buttons
   */
  public InputMultiRadio(String field, String noValue, int size) {
    this(field, noValue, size, 1, true);
  }

  /**
   * For creation of a radio group.
   *
   * @param field Name of field to import input.
   * @param noValue denotes a null value
   * @param width # of cell cols.
   * @param height # of cell rows.
   */
  public InputMultiRadio(String field, String noValue, int width, int height) {
    this(field, noValue, width, height, true);
  }

  /**
   * Creates a radio group.
   *
   * @param field input name
   * @param noValue denotes a null value
   * @param size number of buttons
   * @param edit false for read-only
   */
  public InputMultiRadio(String field, String noValue, int size, boolean edit) {
    this(field, noValue, size, 1, edit);
  }

  /**
   * Creates a radio group.
   *
   * @param fieldName input name
   * @param noValue denotes a null value
   * @param width # of cell cols.
   * @param height # of cell rows.
   * @param edit false for read-only
   */
  public InputMultiRadio(String fieldName, String noValue, int width, int height, boolean edit) {
    // This grid is replaced by getComponent(); it only holds until the first layout.
    super(new GridLayout(height, width), true);
    myForceSelect = false;
    myUseBag = false;
    myQuick = new MComboBox();
    setOpaque(false);
    // All per-cell arrays share this length, so a button index must be below width * height.
    mySize = width * height;
    myRadioValues = new String[mySize];
    myButtons = new MRadioButton[mySize];
    myWrappers = new MComboBoxWrapper[mySize];
    myNoValue = noValue;
    myIsEditable = edit;
    myFieldName = fieldName;
    myChangeListeners = new Vector();
    myWidth = width;
    myHeight = height;
    myAlignment = AbstractButton.LEFT;
    myUseBag = false;

    // Add a 'none' option to the quick-view input.
    myQuick.addActionListener(this);
    // The 'none' entry sits at combo index 0, which actionPerformed relies on when a button is
    // unselected.
    myQuick.addItem(new MComboBoxWrapper(noValue, noValue));

  }

  /**
   * Responds when a button has been toggled.
   *
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {
    // Button clicks and combo selections both arrive here; the combo path goes through setValue,
    // which selects buttons without firing their action events, so the two never loop.
    if (e.getSource() != myQuick) {
      for (int i = 0; i < myButtons.length; i++) {
        if (myButtons[i] != null) {
          // Radio behaviour is done by hand: every other button is cleared rather than using a
          // ButtonGroup, which lets a button be unselected again when force-select is off.
          if (e.getSource() != myButtons[i]) {
            myButtons[i].setSelected(false);
          } else {

            if (myForceSelect) {
              myButtons[i].setSelected(true); // disallow unselect
            } // clicked (should be a new selection)
            if (myButtons[i].isSelected()) { // if selected
              myQuick.setSelectedItem(myWrappers[i]); // achieve synchronization
            } else {
              // Keeps the combo in step when the clicked button was toggled off.
              myQuick.setSelectedIndex(0); // (the none option)
            }

          }
        }
      }
      fireChangeEvent();
      return;
    }
    // change in drop down set button selection to match.
    MComboBoxWrapper wrap = (MComboBoxWrapper) myQuick.getSelectedItem();
    // setValue fires the change event itself, so this path needs no fireChangeEvent.
    setValue(wrap.value);
  }

  /**
   * Allows registering on the change events of this object
   *
   * @param l the listener
   */
  public void addChangeListener(ChangeListener l) {
    myChangeListeners.add(l);
  }

  /**
   * Forwards a focus listener to each component in the group
   *
   * @param l the focus listener
   */
  public void addFocusListener(FocusListener l) {
    // Called by the JPanel constructor before myButtons is assigned, hence the null check.
    if (myButtons != null) {
      for (int i = 0; i < myButtons.length; i++) {
        if (myButtons[i] != null) {
          myButtons[i].addFocusListener(l);
        }
      }
    }
  }

  public static InputMultiRadio createAimLevel(String field) {
    // Three buttons valued 0 to 2; "9" is returned when none is selected, which InputScale treats
    // as not filled out.
    InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
    radio.setAlignment(CENTER);
    radio.setRadio(0, "0");
    radio.setRadio(1, "1");
    radio.setRadio(2, "2");
    return radio;
  }

  public static InputMultiRadio createAimReached(String field) {
    InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
    radio.setAlignment(CENTER);
    radio.setRadio(0, "0");
    radio.setRadio(1, "1");
    radio.setRadio(2, "2");
    return radio;
  }

  public static InputMultiRadio createFrequency(String field) {
    InputMultiRadio radio;
    radio = new InputMultiRadio(field, "9", 4, true);
    radio.setRadio(0, "0", "nie");
    radio.setRadio(1, "1", "manchmal");
    radio.setRadio(2, "2", "oft");
    radio.setRadio(3, "3", "immer");
    return radio;
  }

  public static InputMultiRadio createIntensity3(String field, boolean label) {
    InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
    if (label) {
      radio.setRadio(0, "0", "nein");
      radio.setRadio(1, "1", "gering");
      radio.setRadio(2, "2", "hoch");
    } else {
      radio.setRadio(0, "0");
      radio.setRadio(1, "1");
      radio.setRadio(2, "2");
      radio.setAlignment(CENTER);
    }
    return radio;
  }

  public static InputMultiRadio createIntensity5(String field) {
    InputMultiRadio radio = new InputMultiRadio(field, "9", 5, true);
    radio.setRadio(0, "0");
    radio.setRadio(1, "1");
    radio.setRadio(2, "2");
    radio.setRadio(3, "3");
    radio.setRadio(4, "4");
    return radio;
  }

  public static InputMultiRadio createYesNo(String field) {
    // The "yes" button carries value 1 and sits first, before "no" with value 0.
    InputMultiRadio radio = new InputMultiRadio(field, "9", 2, true);
    radio.setRadio(0, "1", "ja");
    radio.setRadio(1, "0", "nein");
    return radio;
  }

  public static InputMultiRadio createYesNo3(String field) {
    return createYesNo3(field, "weiss nicht");
  }

  public static InputMultiRadio createYesNo3(String field, String three) {
    InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
    radio.setRadio(0, "1", "ja");
    radio.setRadio(1, "0", "nein");
    // "8" marks the extra answer; unlike "9" it counts as filled out in InputScale and adds 8 to
    // the sum.
    radio.setRadio(2, "8", three);
    return radio;
  }

  /**
   * Notify all change listeners.
   */
  public void fireChangeEvent() {
    ChangeEvent event = new ChangeEvent(this);
    // Listeners are called in registration order on the calling thread.
    Iterator listeners = myChangeListeners.iterator();
    while (listeners.hasNext()) {
      ((ChangeListener) listeners.next()).stateChanged(event);
    }
  }

  /**
   * Builds the group
   *
   * @return the component
   */
  public JComponent getComponent() {
    // Later calls return this panel without re-adding buttons unless setDynamicCells changed the
    // mode.
    if (myNeedLayout) {
      // Cells left null by setEmpty get no component here, so following buttons keep their grid
      // coordinates but the gap takes no space.
      if (myUseBag) { // no longer a fixed grid layout.
        setLayout(new GridBagLayout());
        setBorder(null);

        GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1, 0, // grid coordinates, size, weights.
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, // anchor and fill
                new Insets(0, 0, 0, 0), // insets
                0, 0); // pad
        int index = 0;
        for (con.gridy = 0; con.gridy < myHeight; con.gridy++) {
          // Stops at the array end even if width * height rows would give more cells.
          for (con.gridx = 0; con.gridx < myWidth && index < myButtons.length; con.gridx++) {
            if (myButtons[index] != null) {
              add(myButtons[index], con);
            }
            index++;
          }
        }
        // myNeedLayout stays true on this path, so each call adds the buttons again and setRadio
        // and setEmpty remain active.
        return this;
      } // end of bagged layout code
      
      // original layout implementation...
      setLayout(new GridLayout(myHeight, myWidth, 0, myHeight > 1 ? 4 : 0)); // 4 pixel y gap if greated than 1
      for (int i = 0; i < myButtons.length; i++) {
        if (myButtons[i] != null) {
          add(myButtons[i]);
        } else {
          // Empty labels keep a null cell's slot so later buttons stay in their grid positions.
          add(new JLabel(""));
        }
      }
      // add empty labels to fill up space if dynamic cell list is too small.
      for (int i = myButtons.length; i < mySize; i++) {
        add(new JLabel(""));
      }
      myNeedLayout = false;
      return this;
    } else {
      return this;
    }
  }

  /**
   * Returns the field to which the group connects
   *
   * @return the field
   */
  public String getFieldName() {
    return myFieldName;
  }

  /**
   * Returns the quick input component [here a combo box is provided]
   *
   * @return the component
   */
  public JComponent getQuickComponent() {
    return myQuick;
  }

  /**
   * Retrieves the current value
   *
   * @return the value
   */
  public String getValue() {
    // Returns the first selected button's value; with none selected the constructor's noValue is
    // returned.
    for (int i = 0; i < myButtons.length; i++) {
      if (myButtons[i] != null && myButtons[i].isSelected()) {
        return myRadioValues[i];
      }
    }
    return myNoValue;
  }

  public boolean isEditable() {
    return myIsEditable;
  }

  /**
   * Draws the radio group for printing
   *
   * @param g the graphics context to draw to
   */
  public void print(Graphics g) {

    for (int index = 0; index < myButtons.length; index++) {
      if (myButtons[index] != null) {
        int xpos = myButtons[index].getLocation().x;
        int ypos = myButtons[index].getLocation().y;
        // draw the box and the x.
        int xbox = xpos + ((myButtons[index].getHorizontalAlignment() == AbstractButton.CENTER)
                ? ((myButtons[index].getWidth() - BOX_WIDTH) / 2)
                : 8);
        // Example: a 20 pixel high button puts the box 5 pixels below its top.
        int ybox = ypos + ((myButtons[index].getHeight() - BOX_HEIGHT) / 2);
        g.setColor(Color.black);
        String text = myButtons[index].getText();
        if (text != null) {
          char[] charArray = text.toCharArray();
          if (charArray.length > 0) {
            g.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
            // Label text starts 2 pixels right of the box, baseline at the box bottom.
            g.drawChars(charArray, 0, charArray.length, xbox + BOX_WIDTH + 2, ybox + (BOX_WIDTH));
          }
        }
        g.setColor(Color.darkGray);
        g.drawRect(xbox, ybox, BOX_WIDTH, BOX_HEIGHT);
        g.setColor(Color.black);
        if (myButtons[index].isSelected()) {
          g.drawLine(xbox, ybox, xbox + BOX_WIDTH, ybox + BOX_HEIGHT);
          g.drawLine(xbox + BOX_WIDTH, ybox, xbox, ybox + BOX_HEIGHT);
        }
        if (myRadioValues[index] != null) {
          char[] charArray = myRadioValues[index].toCharArray();
          if (charArray.length > 0) {
            g.setColor(MGuiStyleFactory.COLOR_CODE);
            g.setFont(MGuiStyleFactory.FONT_CODE);
            // Only the first character of the value is drawn, 7 pixels left of the box, so
            // multi-character values are cut.
            g.drawChars(charArray, 0, 1, xbox - (BOX_WIDTH -3), ybox + BOX_WIDTH);
          }
        }
      }
    }
  }

  public void printAll(Graphics g) {
    // Routes Swing's print path to the custom drawing instead of painting children.
    print(g);
  }

  /**
   * Removes a change listener. Opposite of addChangeListener
   *
   * @param l the listener to remove
   */
  public void removeChangeListener(ChangeListener l) {
    myChangeListeners.remove(l);
  }

  /**
   * removes a focus listener from all components
   *
   * @param l the focus listener to remove
   */
  public void removeFocusListener(FocusListener l) {
    if (myButtons != null) {
      for (int i = 0; i < myButtons.length; i++) {
        if (myButtons[i] != null) {
          myButtons[i].removeFocusListener(l);
        }
      }
    }
  }

  /**
   * Sets the alignemtn for each button
   *
   * @param align the alignment
   */
  public void setAlignment(int align) {
    myAlignment = align;
    for (int i = 0; i < myButtons.length; i++) {
      if (myButtons[i] != null) {
        myButtons[i].setHorizontalAlignment(myAlignment);
      }
    }
  }

  /**
   * Either enables or disables support for dynamic input cell usage.
   *
   * @param d true when the application may choose to leave empty cell spaces.
   */
  public void setDynamicCells(boolean d) {
    if (d != myUseBag) {
      myUseBag = d;
      myNeedLayout = true; // redo layout operation on next getComponent() call.
    }
  }

  /**
   * Enables/diables editable mode
   *
   * @param edit false for read-only
   */
  public void setEditMode(boolean edit) {
    // A group built read-only can never be enabled here, whatever edit is.
    boolean result = edit && myIsEditable;
    for (int i = 0; i < myButtons.length; i++) {
      if (myButtons[i] != null) {
        myButtons[i].setEnabled(result);
      }
    }
    myQuick.setEnabled(result);
  }

  /**
   * Mark a specific dynamic input cell as empty.
   *
   * @param index of the dynamic input cell
   */
  public void setEmpty(int index) {
    // Ignored once the plain grid layout is built.
    if (myNeedLayout) {
      myRadioValues[index] = null;
      if (myButtons[index] != null) {
        // Detaching the listener stops a replaced button from still clearing the others.
        myButtons[index].removeActionListener(this);
        remove(myButtons[index]);
      }
      myButtons[index] = null;
    }
  }

  /**
   * Defines a button of the radio group
   *
   * @param index the button index
   * @param value the value of this button
   */
  public void setRadio(int index, String value) {
    setRadio(index, value, null);
  }

  /**
   * Defines a button of the radio group
   *
   * @param index the button index
   * @param value the value of this button
   * @param text the label of this button
   */
  public void setRadio(int index, String value, String text) {
    if (myNeedLayout) {
      // With force-select on, button 0 starts selected.
      MRadioButton button = new MRadioButton(text, index == 0 && myForceSelect);
      button.addActionListener(this);
      button.setOpaque(false);
      button.setDoubleBuffered(true);
      button.setHorizontalAlignment(myAlignment);
      button.setMinimumSize(new Dimension(button.getMinimumSize().width, MINIMUM_HEIGHT));
      if (myButtons[index] != null) {
        myButtons[index].removeActionListener(this);
        remove(myButtons[index]);
      }
      myButtons[index] = button;
      myRadioValues[index] = value;
      // Combo text is "value text", e.g. "1 ja", or just the value when there is no label.
      myWrappers[index] = new MComboBoxWrapper(value, (text != null) ? (value + " " + text) : value);
      // Each call adds a combo entry, so defining the same index twice leaves the old entry in the
      // combo.
      myQuick.addItem(myWrappers[index]);
    }
  }

  /**
   * Syncs all readio buttons to a specified group value.
   *
   * @param value the new value
   */
  public void setValue(String value) {

    for (int i = 0; i < myButtons.length; i++) {
      if (myButtons[i] != null) {
        // Throws NullPointerException if a button exists but its value is null; a null value
        // selects no button.
        boolean hit = myRadioValues[i].equals(value);
        myButtons[i].setSelected(hit);
        if (hit) {
          // If nothing matches, the combo keeps its previous selection.
          myQuick.setSelectedItem(myWrappers[i]);
        }
      }
    }
    fireChangeEvent();
  }

}
