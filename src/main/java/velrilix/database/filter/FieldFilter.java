/*
 * Stores a field name, a comparison option and a match value, persists the option and match
 * through the value chain reader and writer, and turns them into condition text; setters call
 * fireFilterChanged only when the new value differs.
 */
package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;

public class FieldFilter extends ConcreteSingleFieldFilter {

	public static final int OPTION_EQUALS = 0;

	public static final String TYPE = "Field";

	private String myMatch;
	private int myOption;

	public FieldFilter(String field) {
		this(field, OPTION_EQUALS, null);
	}

	public FieldFilter(String field, int option, String match) {
		super(field);

		myOption = option;
		myMatch = match;
	}

	protected boolean check(String value) {
		return true;
	}

	public FilterView createDefaultView() {
		return null;
	}

	public String getFilterType() {
		return TYPE;
	}

	public String getMatchField() {
		return myMatch;
	}

	public int getOption() {
		return myOption;
	}

	/**
	 * Reads in the same order that internalWrite writes: option first, then match.
	 */
	protected void internalRead(ValueChainReader in) {
		myOption = in.readInt();
		myMatch = in.readString();
	}

	protected void internalWrite(ValueChainWriter out) {
		out.writeInt(myOption);
		out.writeString(myMatch);
	}

	/**
	 * With OPTION_EQUALS, field "code" and match "42", the result is code=42.
	 */
	protected String produceWhere() {
		StringBuffer buf = new StringBuffer(getFieldName());

		switch (myOption) {
		case OPTION_EQUALS:
			buf.append("=");
			buf.append(myMatch);
			break;
		}

		return buf.toString();
	}

	/**
	 * match must be non-null because equals is called on it; an unchanged value fires nothing.
	 */
	public void setMatchField(String match) {
		if (!match.equals(myMatch)) {
			myMatch = match;

			fireFilterChanged();
		}
	}

	public void setOption(int option) {
		if (option != myOption) {
			myOption = option;

			fireFilterChanged();
		}
	}
}
