/*
 * Shows a composite filter as one panel: a strip at the top with a checkbox that switches the
 * whole composite on or off, and below it one row for each child filter, built from that child's
 * default view. The panel is built on the first getComponent call and then cached, so later calls
 * return the same panel without reading the child list again.
 */
package velrilix.view.filter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.Filter;
import velrilix.gui.MGuiStyleFactory;

public class ComposedFilterView implements FilterView, ActionListener
	{
	private static final Color LOWER_COLOR;
	private static final Color UPPER_COLOR;

	static
		{
		UPPER_COLOR = MGuiStyleFactory.COLOR_GREEN_DARK;
		LOWER_COLOR = MGuiStyleFactory.COLOR_GREEN;
		}

	public ComposedFilterView(ComposedFilter filter)
		{
		enableCheckBox = new JCheckBox("Filter ist aktiv", true);
		myViewPanel = null;
		myFilter = filter;
		enableCheckBox.setOpaque(false);
		enableCheckBox.addActionListener(this);
		// The flag starts true and only getComponent clears it, so the child rows show the filter
		// list as it was on that first call.
		myNeedRebuild = true;
		myViewPanel = new JPanel(new BorderLayout());
		myViewPanel.setOpaque(false);
		}

	public void actionPerformed(ActionEvent e)
		{
		if (e.getSource() == enableCheckBox)
			myFilter.setEnabled(enableCheckBox.isSelected());
		}

	public JComponent getComponent()
		{
		if (myNeedRebuild)
			{
			JPanel controlPanel = new JPanel(new FlowLayout(0, 1, 1));
			controlPanel.add(enableCheckBox);
			controlPanel.setOpaque(true);
			controlPanel.setBackground(UPPER_COLOR);
			// The checkbox is created checked; this line makes it match the filter's enabled state
			// at the moment the panel is built.
			enableCheckBox.setSelected(myFilter.isEnabled());
			// Zero rows and one column stack the child views vertically, one per row, with 2
			// pixels between rows.
			JPanel filterPanel = new JPanel(new GridLayout(0, 1, 0, 2));
			filterPanel.setOpaque(true);
			filterPanel.setBackground(LOWER_COLOR);
			Vector filters = myFilter.getFilters();
			for (Iterator fi = filters.iterator(); fi.hasNext();)
				{
				Filter f = (Filter)fi.next();
				filterPanel.add(f.createDefaultView().getComponent());
				}

			// Clearing the wrapper first means a rebuild replaces the two sections instead of
			// adding them a second time.
			myViewPanel.removeAll();
			myViewPanel.add(controlPanel, "North");
			myViewPanel.add(filterPanel, "Center");
			myNeedRebuild = false;
			}
		return myViewPanel;
		}

	public Filter getFilter()
		{
		return myFilter;
		}

	private JCheckBox enableCheckBox;
	private ComposedFilter myFilter;
	private boolean myNeedRebuild;
	private JPanel myViewPanel;
	}
