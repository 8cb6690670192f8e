/*
 * Holds free-form where and order strings and lets callers add conditions by joining them onto the
 * where text with AND; it cannot filter a record vector directly.
 */
package velrilix.database.filter;

import java.util.Vector;

import velrilix.view.filter.FilterView;

public class RecordFilter extends ConcreteFilter {

	protected String myOrder;
	protected String myWhere;

	public RecordFilter() {
		this(null, null);
	}

	public RecordFilter(String where) {
		this(where, null);
	}

	public RecordFilter(String where, String order) {
		myWhere = where;
		myOrder = order;
	}

	/**
	 * With no where clause yet, whereEquals("a", "1") gives a=1, and a following whereGreater("b",
	 * "2") gives (a=1) AND (b>2); each call fires a change.
	 */
	protected void appendWhere(String clause) {
		myWhere = myWhere == null ? clause : new StringBuffer().append("(").append(myWhere)
				.append(") AND (").append(clause).append(")").toString();

		fireFilterChanged();
	}

	/**
	 * Always throws, so this filter is usable only through its where and order text.
	 */
	public void apply(Vector records) {
		throw new IllegalArgumentException("cannot apply");
	}

	public FilterView createDefaultView() {
		return null;
	}

	protected String produceOrder() {
		return myOrder;
	}

	protected String produceWhere() {
		return myWhere;
	}

	/**
	 * name and value are joined exactly as given, with no quoting.
	 */
	public void whereEquals(String name, String value) {
		appendWhere(new StringBuffer().append(name).append("=").append(value)
				.toString());
	}

	public void whereGreater(String name, String value) {
		appendWhere(new StringBuffer().append(name).append(">").append(value)
				.toString());
	}

	public void whereLesser(String name, String value) {
		appendWhere(new StringBuffer().append(name).append("<").append(value)
				.toString());
	}
}
