/*
 * Builds a plugin form from the strings ADDK and Diagnosen ADDK plus an Addk layout, and its
 * action, init, load and save hooks are empty.
 */
package velrilix.form;

import java.awt.event.ActionEvent;

import velrilix.form.layout.Addk;

public class AddkForm
  extends PluginForm
{
  public AddkForm()
  {
    super("ADDK", null, "Diagnosen ADDK", new Addk());
  }
  
  protected void handleAction(ActionEvent e) {}
  
  protected void init() {}
  
  protected void load() {}
  
  protected void save() {}
}
