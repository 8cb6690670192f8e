/*
 * Builds a sort clause from an order field and a direction, and keeps sets of candidate field
 * names and their descriptions for a view to offer. It contributes no where condition and passes
 * every value in check. The direction, field and both name sets are persisted in one fixed order,
 * and setters fire a change only when the value differs.
 */
package velrilix.database.filter;

import velrilix.database.NameSet;
import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;
import velrilix.view.filter.OrderFilterView;

public class OrderFilter extends ConcreteSingleFieldFilter {

	public static final int DOWN = 2;
	public static final int NONE = 0;

	public static final String TYPE = "Order";
	public static final int UP = 1;
	/**
	 * Both name sets stay null until internalRead fills them.
	 */
	private NameSet myDescriptions;
	private NameSet myFields;

	private String myOrderField;
	private int myOrdering;

	public OrderFilter(String field) {
		this(field, NONE);
	}

	/**
	 * The order field starts as the filter's own field.
	 */
	public OrderFilter(String field, int option) {
		super(field);

		myOrdering = option;
		myOrderField = field;
	}

	protected boolean check(String value) {
		return true;
	}

	public FilterView createDefaultView() {
		return new OrderFilterView(this);
	}

	public String getFilterType() {
		return TYPE;
	}

	public String getOrderField() {
		return myOrderField;
	}

	public int getOrdering() {
		return myOrdering;
	}

	public NameSet getPossibleFieldDescriptions() {
		return myDescriptions;
	}

	public NameSet getPossibleFields() {
		return myFields;
	}

	/**
	 * Reads in exactly the order internalWrite writes: ordering, field, field names, descriptions.
	 */
	protected void internalRead(ValueChainReader in) {
		myOrdering = in.readInt();
		myOrderField = in.readString();

		myFields = in.readNames();
		myDescriptions = in.readNames();

		fireFilterChanged();
	}

	protected void internalWrite(ValueChainWriter out) {
		out.writeInt(myOrdering);
		out.writeString(getOrderField());

		out.writeNames(myFields);
		out.writeNames(myDescriptions);
	}

	/**
	 * With order field "name", UP gives name ASC, DOWN gives name DESC and NONE gives just name.
	 */
	protected String produceOrder() {
		StringBuffer clause = new StringBuffer(getOrderField());

		switch (myOrdering) {
		case UP:
			clause.append(" ASC");
			break;
		case DOWN:
			clause.append(" DESC");
			break;
		}

		return clause.toString();
	}

	protected String produceWhere() {
		return null;
	}

	public void setOrderField(String field) {
		if (field != myOrderField) {
			myOrderField = field;

			fireFilterChanged();
		}
	}

	public void setOrdering(int ordering) {
		if (ordering != myOrdering) {
			myOrdering = ordering;

			fireFilterChanged();
		}
	}
}
