/*
 * Base class for the editors of single-field filters. It builds a two-column panel: the left
 * column holds the filter's description and a selection box, and the right column shows the card
 * registered for the selected label. Subclasses register cards with registerOption, turn control
 * actions into filter changes in updateFilter, and load controls from the filter in updateView.
 * The first label, "Beliebig", shows an empty label and disables the filter; any other label
 * enables it.
 */
package velrilix.view.filter;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.database.filter.Filter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.database.filter.event.FilterListener;
import velrilix.gui.MComboBox;
import velrilix.gui.MLabel;

public abstract class SingleFieldFilterView extends JPanel
		implements FilterView, ItemListener, FilterListener, ActionListener {
	public SingleFieldFilterView(SingleFieldFilter filter) {
		super(new GridLayout(1, 2, 0, 0), true);
		// While this is false, control actions are ignored, so that updateView, when run from
		// filterChanged, does not echo values back into the filter.
		allowFilterUpdate = true;
		myCards = new Hashtable<String, Component>();
		setOpaque(false);
		myFilter = filter;
		myFilter.addFilterListener(this);
		JPanel panel;
		// This is registered before the item listener is attached, so the box's automatic
		// selection of its first entry reaches no handler.
		registerOption("Beliebig", new MLabel(null));
		mySelectionBox.addItemListener(this);
		panel = new JPanel(new GridLayout(1, 2, 0, 0));
		panel.setOpaque(false);
		panel.add(new JLabel((new StringBuffer())
				.append(myFilter.getDescription()).append(": ").toString(), 4));
		panel.add(mySelectionBox);
		add(panel);
		myDisplayPanel = new JPanel(new GridLayout(1, 1, 0, 0));
		myDisplayPanel.setOpaque(false);
		add(myDisplayPanel);
	}

	public final void actionPerformed(ActionEvent e) {
		if (allowFilterUpdate)
			updateFilter(e.getSource());
	}

	public void filterChanged(Filter filter) {
		// A disabled filter only switches the box to "Beliebig". An enabled one reloads the
		// subclass controls while updates are blocked.
		if (!filter.isEnabled())
			showOption("Beliebig");
		else {
			allowFilterUpdate = false;
			updateView();
			allowFilterUpdate = true;
		}
		repaint();
	}

	public JComponent getComponent() {
		return this;
	}

	public Filter getFilter() {
		return myFilter;
	}

	public SingleFieldFilter getSingleFieldFilter() {
		return myFilter;
	}

	public void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == 1) {
			myDisplayPanel.removeAll();
			Component c = (Component) myCards.get((String) event.getItem());
			myDisplayPanel.add(c);
			// Only the "Beliebig" literal disables the filter, matched by identity.
			myFilter.setEnabled(event.getItem() != "Beliebig");
			myDisplayPanel.revalidate();
		}
	}

	protected void registerOption(String name, JComponent comp) {
		myCards.put(name, comp);
		mySelectionBox.addItem(name);
	}

	protected void showOption(Object item) {
		// For a disabled filter this forces "Beliebig", whatever option the caller asked for.
		mySelectionBox.setSelectedItem(myFilter.isEnabled() ? item
				: "Beliebig");
	}

	protected abstract void updateFilter(Object obj);

	protected abstract void updateView();

	private boolean allowFilterUpdate;
	/**
	 * Maps each label to its card; a label registered twice keeps the last card.
	 */
	private Hashtable myCards;
	private JPanel myDisplayPanel;
	private SingleFieldFilter myFilter;
	private static final String OFF_TEXT = "Beliebig";
	private JComboBox mySelectionBox = new MComboBox();
}
