/*
 * Builds a plugin form from the strings DiabetesCheck and Diabetes-Check plus a DiabetesCheck
 * layout, and its action, init, load and save hooks are empty.
 */
package velrilix.form;

import java.awt.event.ActionEvent;

import velrilix.form.layout.DiabetesCheck;

public class DiabetesCheckForm
  extends PluginForm
{
  public DiabetesCheckForm()
  {
    super("DiabetesCheck", null, "Diabetes-Check", new DiabetesCheck());
  }
  
  protected void handleAction(ActionEvent e) {}
  
  protected void init() {}
  
  protected void load() {}
  
  protected void save() {}
}
