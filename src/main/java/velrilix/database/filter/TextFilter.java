/*
 * Matches a text field exactly, against a LIKE pattern or by prefix, and produces a condition
 * whose double-quoted literal has its inner quotes doubled; the option and pattern are persisted
 * in that order. check passes every value, and setters fire a change only when the value differs.
 */
package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;

public class TextFilter extends ConcreteSingleFieldFilter {

	public static final int OPTION_BEGINS = 2;
	public static final int OPTION_EQUALS = 0;

	public static final int OPTION_PATTERN = 1;
	public static final String TYPE = "Text";

	private int myOption;
	private String myPattern;

	public TextFilter(String field) {
		super(field);

		myOption = OPTION_EQUALS;
		// The default pattern is a lone asterisk.
		myPattern = "*";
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

	public int getOption() {
		return myOption;
	}

	public String getPattern() {
		return myPattern;
	}

	protected void internalRead(ValueChainReader in) {
		myOption = in.readInt();
		myPattern = in.readString();
	}

	protected void internalWrite(ValueChainWriter out) {
		out.writeInt(myOption);
		out.writeString(myPattern);
	}

	/**
	 * For field "name" and pattern ab, equals gives name="ab", pattern gives name LIKE "ab" and
	 * begins gives name LIKE "ab*".
	 */
	protected String produceWhere() {
		StringBuffer buf = new StringBuffer(getFieldName());

		switch (myOption) {
		case OPTION_EQUALS:
			buf.append("=\"");
			appendLiteral(buf, myPattern);
			buf.append("\"");
			break;
		case OPTION_PATTERN:
			buf.append(" LIKE \"");
			appendLiteral(buf, myPattern);
			buf.append("\"");
			break;
		case OPTION_BEGINS:
			buf.append(" LIKE \"");
			appendLiteral(buf, myPattern);
			buf.append("*\"");
			break;
		}

		return buf.toString();
	}

	/**
	 * Each double quote is written twice so it stays inside the literal, so a"b becomes a""b; a
	 * null text becomes the string "null" through String.valueOf.
	 */
	private static void appendLiteral(StringBuffer buf, String text) {
		String value = String.valueOf(text);

		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);

			if (c == '"') {
				buf.append('"');
			}
			buf.append(c);
		}
	}

	public void setOption(int option) {
		if (option != myOption) {
			myOption = option;

			fireFilterChanged();
		}
	}

	/**
	 * pattern must not be null because equals is called on it.
	 */
	public void setPattern(String pattern) {
		if (!pattern.equals(myPattern)) {
			myPattern = pattern;

			fireFilterChanged();
		}
	}
}
