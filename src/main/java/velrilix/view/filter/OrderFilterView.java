/*
 * Lets the user pick a sort field and a direction (standard, ascending or descending) for an
 * OrderFilter. The field box lists the filter's field descriptions, but the filter stores field
 * names. Both lists are read by the same index, so the two lists must line up one to one.
 */
package velrilix.view.filter;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import velrilix.database.NameSet;
import velrilix.database.filter.OrderFilter;
import velrilix.gui.MComboBox;

public class OrderFilterView extends SingleFieldFilterView
	{

	public OrderFilterView(OrderFilter filter)
		{
		super(filter);
		mySelectField = new MComboBox();
		myOrdering = new MComboBox();
		myFilter = filter;
		NameSet names = myFilter.getPossibleFieldDescriptions();
		for (int i = 0; i < names.getNameNumber(); i++)
			mySelectField.addItem(names.getName(i));

		mySelectField.addActionListener(this);
		myOrdering.addItem("standard");
		myOrdering.addItem("aufw\u00e4rts");
		myOrdering.addItem("abw\u00e4rts");
		myOrdering.addActionListener(this);
		JPanel myOrderPanel = new JPanel(new FlowLayout(1, 2, 0));
		myOrderPanel.setOpaque(false);
		myOrderPanel.add(mySelectField);
		myOrderPanel.add(myOrdering);
		registerOption("Sortieren:", myOrderPanel);
		updateView();
		}

	protected void updateFilter(Object control)
		{
		if (control == myOrdering)
			myFilter.setOrdering(myOrdering.getSelectedIndex());
		if (control == mySelectField)
			myFilter.setOrderField(myFilter.getPossibleFields().getName(mySelectField.getSelectedIndex()));
		}

	protected void updateView()
		{
		// This is the reverse mapping: the index of the stored field name in the name list picks
		// which description is shown.
		mySelectField.setSelectedIndex(myFilter.getPossibleFields().getIndex(myFilter.getOrderField()));
		myOrdering.setSelectedIndex(myFilter.getOrdering());
		showOption("Sortieren:");
		}

	private static final String myOrderText = "Sortieren:";
	private MComboBox mySelectField;
	private OrderFilter myFilter;
	private MComboBox myOrdering;
	}
