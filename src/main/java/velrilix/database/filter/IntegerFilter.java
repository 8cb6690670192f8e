/*
 * Filters an integer field either by one comparison (less, equal or greater against myCompare) or
 * by an inclusive range, applying the test to string values in check and producing matching
 * condition text. The condition is cached in myWhere; every setter and internalRead set myRebuild
 * so the next produceWhere call rebuilds it, and setters fire a change only when the value
 * differs. Both option groups are kept at once, so switching the option back restores the earlier
 * settings.
 */
package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;
import velrilix.view.filter.IntegerFilterView;

public class IntegerFilter extends ConcreteSingleFieldFilter {

	public static final int COMPARE_EQUALS = 1;

	public static final int COMPARE_GREATER = 2;

	public static final int COMPARE_LESSER = 0;

	public static final int OPTION_BETWEEN = 1;

	public static final int OPTION_COMPARE = 0;

	public static final String TYPE = "Integer";

	private int myBetweenFrom;

	private int myBetweenTo;

	private int myCompare;

	private int myCompareType;

	private int myOption;

	/**
	 * True when myWhere may not match the current settings and must be rebuilt on the next
	 * produceWhere call.
	 */
	private boolean myRebuild;

	private String myWhere;

	public IntegerFilter(String field) {
		this(field, 0);
	}

	/**
	 * Starts as an equality test against value, with the range preset to value through value + 1;
	 * for example, 5 gives from 5 to 6.
	 */
	public IntegerFilter(String field, int value) {
		super(field);

		myOption = OPTION_COMPARE;
		myCompareType = COMPARE_EQUALS;
		myCompare = value;
		myBetweenFrom = value;
		myBetweenTo = value + 1;
		myRebuild = true;
		myWhere = null;
	}

	/**
	 * Parse failures, including null or empty strings, make the record fail, and an unknown option
	 * or compare type also rejects it.
	 */
	protected boolean check(String value) {
		try {
			int val = Integer.parseInt(value);

			switch (myOption) {
			case OPTION_COMPARE:
				switch (myCompareType) {
				case COMPARE_LESSER:
					return val < myCompare;
				case COMPARE_EQUALS:
					return val == myCompare;
				case COMPARE_GREATER:
					return val > myCompare;
				default:
					return false;
				}
			case OPTION_BETWEEN:
				// Both bounds are inclusive, so a range from 5 to 6 admits both 5 and 6.
				return val >= myBetweenFrom && val <= myBetweenTo;
			default:
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public FilterView createDefaultView() {
		return new IntegerFilterView(this);
	}

	public int getBetweenFrom() {
		return myBetweenFrom;
	}

	public int getBetweenTo() {
		return myBetweenTo;
	}

	public int getCompare() {
		return myCompare;
	}

	public int getCompareType() {
		return myCompareType;
	}

	public String getFilterType() {
		return TYPE;
	}

	public int getOption() {
		return myOption;
	}

	/**
	 * Field order must mirror internalWrite; the cache is invalidated because any of the settings
	 * may have changed.
	 */
	protected void internalRead(ValueChainReader in) {
		myOption = in.readInt();
		myCompare = in.readInt();
		myCompareType = in.readInt();
		myBetweenFrom = in.readInt();
		myBetweenTo = in.readInt();
		myRebuild = true;

		fireFilterChanged();
	}

	protected void internalWrite(ValueChainWriter out) {
		out.writeInt(myOption);
		out.writeInt(myCompare);
		out.writeInt(myCompareType);
		out.writeInt(myBetweenFrom);
		out.writeInt(myBetweenTo);
	}

	/**
	 * Examples with field "age": compare greater with 30 gives age>30, and between 18 and 65 gives
	 * (age>=18 AND age<=65).
	 */
	protected String produceWhere() {
		if (myRebuild) {
			StringBuffer result = new StringBuffer();

			switch (myOption) {
			case OPTION_COMPARE:
				result.append(getFieldName());

				switch (myCompareType) {
				case COMPARE_LESSER:
					result.append("<");
					break;
				case COMPARE_EQUALS:
					result.append("=");
					break;
				case COMPARE_GREATER:
					result.append(">");
					break;
				}

				result.append(Integer.toString(myCompare));
				break;
			case OPTION_BETWEEN:
				result.append("(");
				result.append(getFieldName());
				result.append(">=");
				result.append(Integer.toString(myBetweenFrom));
				result.append(" AND ");
				result.append(getFieldName());
				result.append("<=");
				result.append(Integer.toString(myBetweenTo));
				result.append(")");
				break;
			}

			myWhere = result.toString();
			myRebuild = false;
		}

		return myWhere;
	}

	public void setBetweenFrom(int from) {
		if (from != myBetweenFrom) {
			myBetweenFrom = from;
			myRebuild = true;

			fireFilterChanged();
		}
	}

	public void setBetweenTo(int to) {
		if (to != myBetweenTo) {
			myBetweenTo = to;
			myRebuild = true;

			fireFilterChanged();
		}
	}

	public void setCompare(int compare) {
		if (compare != myCompare) {
			myCompare = compare;
			myRebuild = true;

			fireFilterChanged();
		}
	}

	public void setCompareType(int compareType) {
		if (compareType != myCompareType) {
			myCompareType = compareType;
			myRebuild = true;

			fireFilterChanged();
		}
	}

	public void setOption(int option) {
		if (option != myOption) {
			myOption = option;
			myRebuild = true;

			fireFilterChanged();
		}
	}
}
