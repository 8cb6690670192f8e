package velrilix.form;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import velrilix.database.NameSet;
import velrilix.database.ValueSet;
import velrilix.form.input.InputElement;
import velrilix.form.layout.Layout;
import velrilix.form.layout.LayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.view.pluginview.PluginView;

/**
 * Base for forms that switch between view and edit mode. Subclasses supply init, load, save and
 * handleAction; buttons call save, edit and reset through actionPerformed.
 */
public abstract class PluginForm 
extends JPanel
implements PluginView, ActionListener, FocusListener
{


  // Liste für die individuellen Edit- und View Buttons
  private Vector customEditButtons = new Vector();
  private Vector customViewButtons = new Vector();

  private boolean hasCancelButton = true; // Soll Cancel-Button angezeigt werden?
  private boolean hasEditButton = true; // Soll Edit-Button dargestellt werden?
  private boolean hasResetButton = true; // Soll Reset-Button angezeigt werden?
  private boolean hasSaveButton = true; // Soll Save-Button angezeigt werden?

  private JPanel myButtonPanel = MGuiStyleFactory.createButtonPanel();
  private JButton myCancelButton;
  protected JButton myEditButton;
  private JPanel myLayoutPanel;
  private JButton myResetButton;
  private JButton mySaveButton;
  private JPanel myServiceButtonPanel = MGuiStyleFactory.createButtonPanel();

  private JScrollPane myScrollPane;


  // Icon für das Formular
  private Icon myTabIcon;

  // Name für die Registerkarte
  private String myTabName;

  // Interne Variablen
  private LayoutInstance myLayoutInstance     = null;
  /**
   * Mode the form returns to each time the view opens.
   */
  private boolean        isEditDefault        = false;
  private boolean        isEditMode           = false;
  /**
   * Set by setData; the next openView calls load once instead of refilling the old data.
   */
  private boolean        needLoad;
  /**
   * Data that Reset, Cancel and openView refill into the form; null clears all inputs.
   */
  private ValueSet       myInitialData        = null;
  private Layout         myLayout;


  public PluginForm(String tabName, Icon tabIcon, String headline, Layout layout)
  {
    this(tabName, tabIcon, headline, layout, true);
  }


  public PluginForm(String tabName, Icon tabIcon, String headline, Layout layout, boolean scrollable)
  {
    super();
    myTabName = tabName;
    myTabIcon = tabIcon;
    myLayout = layout;

    // Buttons
    myEditButton = MGuiStyleFactory.createEditButton();
    myEditButton.addActionListener(this);
    mySaveButton = MGuiStyleFactory.createSaveButton();
    mySaveButton.addActionListener(this);
    myCancelButton = MGuiStyleFactory.createCancelButton();
    myCancelButton.addActionListener(this);
    myResetButton = MGuiStyleFactory.createResetButton();
    myResetButton.addActionListener(this);

    myButtonPanel.add(myEditButton);
    myButtonPanel.add(mySaveButton);
    myButtonPanel.add(myResetButton);
    myButtonPanel.add(myCancelButton);

    // Headline
    JComponent myHeadline = MGuiStyleFactory.createHeadlineLabel(headline);

    // Layout-Panel
    myLayoutPanel = new JPanel();
    myLayoutPanel.setOpaque(false);
    // A null layout leaves myLayoutInstance null; every method using it checks for that first.
    myLayoutInstance = (myLayout != null) ? myLayout.doLayout(myLayoutPanel) : null;

    // Das Hauptformular zusammenbauen
    setLayout(new BorderLayout());
    add(myHeadline, BorderLayout.NORTH);
    if (scrollable)
    {
      myScrollPane = new JScrollPane();
      // A step of 32 pixels per wheel or arrow click; the default is much slower.
      myScrollPane.getVerticalScrollBar().setUnitIncrement(32);

      myScrollPane.setOpaque(false);
      myScrollPane.setDoubleBuffered(true);

      setLayoutComponent(myLayoutPanel);
      add(myScrollPane, BorderLayout.CENTER);
      if (myLayoutInstance != null)
      {
        // Focus listeners go only on forms that scroll, since focusGained only scrolls the field
        // into view.
        Iterator inputs = myLayoutInstance.getInputElements().iterator();
        while (inputs.hasNext())
        {
          InputElement input = (InputElement)inputs.next();
          JComponent comp;
          comp = input.getComponent();
          if (comp != null)
            comp.addFocusListener(this);
          JComponent quick = input.getQuickComponent();
          // The quick component gets its own listener only if it differs from the main one, so no
          // component is listened to twice.
          if (quick != null && quick != comp)
            quick.addFocusListener(this);          
        }
      }
    }
    else
    {
      myLayoutPanel.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                                 BorderFactory.createEmptyBorder(10,10,10,10)));
      add(myLayoutPanel, BorderLayout.CENTER);
    }
    JPanel footer = new JPanel(new BorderLayout(0, 0));
    footer.add(myButtonPanel, BorderLayout.CENTER);
    footer.add(myServiceButtonPanel, BorderLayout.EAST);
    add(footer, BorderLayout.SOUTH);
    
    setDoubleBuffered(true);
    myLayoutPanel.setDoubleBuffered(true);
    myButtonPanel.setDoubleBuffered(true);
    myHeadline.setDoubleBuffered(true);

    // Editmode vorbereiten:
    isEditMode = true;
    // isEditMode is first set to true so that setEditMode(false) sees a change and sets the
    // buttons and inputs. Without it the early return would skip them.
    setEditMode(!isEditMode);
  }


  // ActionListener Interface


  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == myEditButton)
    { // Edit Button pressed
      setEditMode(true);
    }
    else if (e.getSource() == myResetButton)
    { // Reset Button pressed
      fillIntoForm();
    }
    else if (e.getSource() == myCancelButton)
    { // Cancel Button pressed
      fillIntoForm();
      setEditMode(false);
    }
    else if (e.getSource() == mySaveButton)
    { // Save Button pressed
      save();
    }

    // Call hook method
    handleAction(e);
  }


  // Methods


  protected void addEditModeButton(JButton button)
  {
    button.addActionListener(this);
    customEditButtons.add(button);
    myButtonPanel.add(button);
  }


  protected void addServiceButton(JButton button)
  {
    button.addActionListener(this);
    myServiceButtonPanel.add(button);
  }
  
  
  protected void addServiceComponent(JComponent comp)
  {
    myServiceButtonPanel.add(comp);
  }


  protected void addViewModeButton(JButton button)
  {
    button.addActionListener(this);
    customViewButtons.add(button);
    myButtonPanel.add(button);
  }


  public boolean closeView()
  {
    fillIntoForm();
    // Always false; the entered values are only discarded.
    return false;
  }


  protected synchronized void fillIntoForm()
  {
    fillIntoForm(myLayoutInstance, myInitialData, null);
    myLayoutPanel.revalidate();
  }


  public synchronized void fillIntoForm(LayoutInstance layoutInstance,
                                        ValueSet generalData, ValueSet additionalData)
  {
    if (layoutInstance != null)
    {
      ValueSet                localData;
      Vector                  localElements;
      Iterator                elements;
      NameSet                 names;
      int                     index;
      InputElement            element;
      String                  value;
      
      
      // Values are read from a copy, so the caller's ValueSet is never touched.
      localData = generalData != null ? generalData.getClone() : null; 
      // A copy of the list, so changes to the layout during setValue do not break the loop.
      localElements = (Vector)layoutInstance.getInputElements().clone();
      elements = localElements.iterator();
      if (generalData == null)
      { // No initial data given, clear all elements in this layout
        while (elements.hasNext())
        {
          element = (InputElement)elements.next();
          element.setValue(null);
        }
      }
      else
      { // Initial data given, fill it into elements
        while (elements.hasNext())
        {
          element = (InputElement)elements.next();
          value = localData.getValue(element.getFieldName());
          element.setValue(value);
        }
      }

      if (additionalData != null)
      { // We have more additional data which might be preset in this form
        // Applied after generalData, so values here win for the same field; fields not present
        // keep what was set before.
        elements = layoutInstance.getInputElements().iterator();
        names = additionalData.getNameSet();
        while (elements.hasNext())
        {
          element = (InputElement)elements.next();
          // Get correct index
          index = names.getIndex(element.getFieldName());
          if (index >= 0) element.setValue(additionalData.getValue(index));
        }
      }
    }
  }


  public void focusGained(FocusEvent e)
  {
    if (myScrollPane != null)
    {
      // Temporary focus changes, such as a popup, do not scroll; nor do components not showing,
      // since getLocationOnScreen would fail.
      if (!e.isTemporary() && e.getComponent().isShowing())
      {
        Component comp = e.getComponent();
        // Screen coordinates are made relative to the viewport's top-left corner, as
        // scrollRectToVisible expects. E.g. field at y=500, viewport at y=200 gives y=300.
        Rectangle showRect = new Rectangle(comp.getLocationOnScreen(), comp.getSize());
        Point viewportPosition = myScrollPane.getViewport().getLocationOnScreen();
        showRect.x -= viewportPosition.x;
        showRect.y -= viewportPosition.y;
        myScrollPane.getViewport().scrollRectToVisible(showRect);
      }
    }
  }


  public void focusLost(FocusEvent e)
  {
    // nothing
  }


  public JComponent getComponent()
  {
    return this;
  }


  public boolean getEditMode()
  {
    return isEditMode;
  }


  public Layout getFormLayout()
  {
    return myLayout;
  }


  public ValueSet getInitialData()
  {
    return myInitialData;
  }


  protected LayoutInstance getLayoutInstance()
  {
    return myLayoutInstance;
  }


  protected JPanel getLayoutPanel()
  {
    return myLayoutPanel;
  }


  public Icon getTabIcon()
  {
    return myTabIcon;
  }


  public String getTabName()
  {
    return myTabName;
  }


  protected abstract void handleAction(ActionEvent e);


  protected abstract void init();


  public boolean isOnlyForAdmin()
  {
    return false;
  }


  protected abstract void load();


  public void openView()
  {
    // Loads once after new data; any other opening throws away unsaved edits.
    if (needLoad)
    {
      load();
      needLoad = false;
    }
    else
    { // Undo all changes and fill back current data
      fillIntoForm();
    }
    // Each opening brings back the default mode, whatever mode the form was in on closing.
    setEditMode(isEditDefault);
  }


  protected abstract void save();


  protected void setCancelButton(boolean cancel)
  {
    hasCancelButton = cancel;
  }


  public void setData(ValueSet data)
  {
    myInitialData = data;
    // init runs at once, but load waits for the next openView.
    init();
    needLoad = true;
  }


  public void setEditButton(boolean edit)
  {
    hasEditButton = edit;
  }


  /**
   * Sets the default mode for this form
   * If you have set hasEditButton to false but isEditDefault to true, the
   * form will initially show the edit mode and editing option.
   * Set hasEditButton to true, if you want to turn back to the view mode.
   * 
   * @param edit default edit mode? (turn on or off)
   */
  protected void setEditDefault(boolean edit)
  {
    isEditDefault = edit;
  }


  protected void setEditMode(boolean edit)
  {
    // Umsetzen welcher Modus gewählt wurde.
    // Ein Edit-Modus wird ggf. erzwungen, wenn der EditButton versteckt ist
    // und der vorgegebene Modus der Edit-Modus ist.
    boolean newEditMode = edit || (isEditDefault && !hasEditButton);

    // Wenn sich am EditMode nichts geändert hat, abbrechen
    if (newEditMode == isEditMode) return;

    // EditMode vor sich hinspeichern:
    isEditMode = newEditMode;    

    // Tue irgendwas in der Unterklasse, z.B. Fensterfarbe umstellen:
    setEditModeHook(isEditMode);

    // Für jeden Input den EditMode umsetzen:
    if (myLayoutInstance != null)
    {
      Iterator i = myLayoutInstance.getInputElements().iterator();
      while (i.hasNext()) ((InputElement)i.next()).setEditMode(isEditMode);
    }

    // A button shows only if its mode is active and its has...Button flag is set. Custom buttons
    // follow the mode alone.
    mySaveButton.setVisible(isEditMode && hasSaveButton);
    myResetButton.setVisible(isEditMode && hasResetButton);
    myCancelButton.setVisible(isEditMode && hasCancelButton);
    myEditButton.setVisible(!isEditMode && hasEditButton);

    // Zeige custom Buttons
    Iterator buttons = customEditButtons.iterator();
    while (buttons.hasNext())
    {
      JButton button = (JButton)buttons.next();
      button.setVisible(isEditMode);
    }

    buttons = customViewButtons.iterator();
    while (buttons.hasNext())
    {
      JButton button = (JButton)buttons.next();
      button.setVisible(!isEditMode);
    }

    // Update Panel
    myLayoutPanel.repaint();
  }


  // Tue noch was wenn der EditMode gesetzt wurde
  // Man gibt den neuen EditMode als Boolean mit.
  protected void setEditModeHook(boolean edit)
  {
    // In den subklassen zu überschreiben
  }


  protected void setLayoutComponent(JComponent comp)
  {
    if (myScrollPane != null)
    {
      myScrollPane.setViewportView(comp);
    }
    else
    {
      // Adding to CENTER replaces the component already there in BorderLayout.
      add(comp, BorderLayout.CENTER);
    }
    revalidate();
  }


  protected void setResetButton(boolean reset)
  {
    hasResetButton = reset;
  }


  protected void setSaveButton(boolean save)
  {
    hasSaveButton = save;
  }

}
