/*
 * Shows a fixed, read-only comparison with the configured institute number under the single option
 * "Einseitig". No control writes back, so updateFilter does nothing. updateView only refreshes the
 * label, which reads "= " followed by the number.
 */
package velrilix.view.filter;

import java.awt.FlowLayout;

import javax.swing.JLabel;

import velrilix.Configuration;
import velrilix.database.filter.InstituteFilter;
import velrilix.gui.MPanel;

public class InstituteFilterView extends SingleFieldFilterView
	{

	public InstituteFilterView(InstituteFilter filter)
		{
		super(filter);
		myCompareLabel = new JLabel();
		MPanel myComparePanel = new MPanel(new FlowLayout(1, 2, 0));
		myComparePanel.add(myCompareLabel);
		registerOption("Einseitig", myComparePanel);
		updateView();
		}

	protected void updateFilter(Object object)
		{
		}

	protected void updateView()
		{
		myCompareLabel.setText((new StringBuffer()).append("= ").append(Configuration.getInstituteNumber()).toString());
		showOption("Einseitig");
		}

	private static final String myCompareText = "Einseitig";
	private JLabel myCompareLabel;
	}
