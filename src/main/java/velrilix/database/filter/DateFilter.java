/*
 * Tests a date field against a range chosen by one of four options: today, a period counted back
 * from today, a single point date, or explicit bounds. check computes the range in memory and
 * compares each parsed field value with it, while produceWhere builds the matching SQL-style
 * condition text. The settings are saved and restored through the value-chain interfaces, and
 * every setter notifies listeners only when the value changes.
 */
package velrilix.database.filter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import velrilix.Configuration;
import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.DateFilterView;
import velrilix.view.filter.FilterView;

public class DateFilter extends ConcreteSingleFieldFilter {
    
    /**
     * Option codes stored in myOption and read by both check and produceWhere.
     */
    public static final int OPTION_BOUNDS = 3;
    public static final int OPTION_PERIOD = 1;
    public static final int OPTION_POINT = 2;
    public static final int OPTION_TODAY = 0;
    /**
     * How the period cutoff is used: MIN keeps dates earlier than the cutoff, EXACT keeps the
     * cutoff's day, and MAX keeps later ones.
     */
    public static final int PERIOD_TYPE_EXACT = 1;
    public static final int PERIOD_TYPE_MAX = 2;
    public static final int PERIOD_TYPE_MIN = 0;
    public static final int PERIOD_UNIT_DAYS = 0;
    public static final int PERIOD_UNIT_MONTHS = 2;
    public static final int PERIOD_UNIT_WEEKS = 1;
    public static final int PERIOD_UNIT_YEARS = 3;
    /**
     * POINT_AT_BEFORE equals POINT_BEFORE_AT and POINT_AFTER_AT equals POINT_AT_AFTER, so each
     * pair selects the same case.
     */
    public static final int POINT_AFTER = 4;
    public static final int POINT_AFTER_AT = 3;
    public static final int POINT_AT = 2;
    public static final int POINT_AT_AFTER = 3;
    public static final int POINT_AT_BEFORE = 1;
    public static final int POINT_BEFORE = 0;
    public static final int POINT_BEFORE_AT = 1;
    /**
     * Returned by getFilterType.
     */
    public static final String TYPE = "Date";
    
    /**
     * Used only by OPTION_BOUNDS; a null bound leaves that side open.
     */
    private Date myBoundsFrom;
    private Date myBoundsUntil;
    
    /**
     * The period settings are used by OPTION_PERIOD and the point settings by OPTION_POINT.
     */
    private int myOption;
    private int myPeriodLength;
    private int myPeriodType;
    private int myPeriodUnit;
    private Date myPointDate;
    private int myPointType;
    
    /**
     * Starts disabled and set to today; the period defaults mean "three months ago or earlier"
     * once OPTION_PERIOD is picked.
     */
    public DateFilter(String field) {
        super(field);
        
        setEnabled(false);
        
        myOption = OPTION_TODAY;
        myPeriodType = PERIOD_TYPE_MIN;
        myPeriodUnit = PERIOD_UNIT_MONTHS;
        myPeriodLength = 3;
        myPointType = POINT_BEFORE;
        myPointDate = null;
        myBoundsFrom = null;
        myBoundsUntil = null;
    }
    
    /**
     * Builds an inclusive minimum and maximum for the current option, with null meaning an open
     * side, then rejects values outside them. An unknown option leaves both sides open, so every
     * parsable date passes.
     */
    protected boolean check(String value) {
        Date testDate = null;
        if (value == null)
            return false;
        try {
            // Unparsable or missing dates fail the check.
            testDate = Configuration.FORMAT_DATE_DATABASE.parse(value);
        } catch (ParseException pe) {
            return false;
        }
        Date minimum = null;
        Date maximum = null;
        // Starts from the current moment in the default time zone.
        Calendar time = Calendar.getInstance();
        // The time of day is cleared to midnight.
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);

        switch (myOption) {
            case OPTION_TODAY:
                // For example, the range runs from today at midnight to the next midnight, with
                // both ends included.
                minimum = time.getTime();
                // add carries into the month, so on the last day of a month the "next day" is
                // day 1 of the following month.
                time.add(Calendar.DAY_OF_MONTH, 1);
                maximum = time.getTime();
                break;

            case OPTION_PERIOD:
                // Moves the calendar back from today's midnight by the period; an unknown unit
                // leaves it at today's midnight.
                switch (myPeriodUnit) {
                    case PERIOD_UNIT_DAYS :
                        // add carries into the month: going back 5 days from the 3rd lands
                        // on the 29th/30th of the previous month.
                        time.add(Calendar.DAY_OF_MONTH, -myPeriodLength);
                        break;

                    case PERIOD_UNIT_WEEKS :
                        time.add(Calendar.DAY_OF_MONTH, -(7 * myPeriodLength));
                        break;

                    case PERIOD_UNIT_MONTHS :
                        time.add(Calendar.MONTH, -myPeriodLength);
                        break;

                    case PERIOD_UNIT_YEARS :
                        // Years use roll rather than add, which changes the year field by the
                        // given amount.
                        time.roll(Calendar.YEAR, -myPeriodLength);
                        break;
                }
                // With unit MONTHS and length 3, the cutoff is midnight three months back: MIN
                // accepts dates up to it, EXACT accepts the cutoff day up to the following
                // midnight, and MAX accepts dates from the cutoff on.
                switch (myPeriodType) {
                    case PERIOD_TYPE_MIN :
                        maximum = time.getTime();
                        break;

                    case PERIOD_TYPE_EXACT :
                        minimum = time.getTime();
                        time.add(Calendar.DAY_OF_MONTH, 1);
                        maximum = time.getTime();
                        break;

                    case PERIOD_TYPE_MAX :
                        minimum = time.getTime();
                        break;
                }
                break;

            case OPTION_POINT:
                // Without a point date both sides stay open.
                if (myPointDate == null)
                    break;
                // This gives the point date's day with its hour cleared; its minutes and seconds
                // are kept.
                time.setTime(myPointDate);
                time.set(Calendar.HOUR_OF_DAY, 0);
                switch (myPointType) {
                    case POINT_BEFORE_AT:
                        // BEFORE_AT uses the point date itself as the upper limit.
                        maximum = myPointDate;
                        break;
                    case POINT_BEFORE :
                        // BEFORE excludes the point date itself.
                        maximum = new Date(myPointDate.getTime() - 1);
                        break;
                    // The window runs from the point date itself to one day after its hour-cleared
                    // copy.
                    case POINT_AT :
                        minimum = myPointDate;
                        time.add(Calendar.DAY_OF_MONTH, 1);
                        maximum = time.getTime();
                        break;

                    case POINT_AT_AFTER :
                        // The lower limit is the point date with its hour cleared, so earlier
                        // hours of that day also pass.
                        minimum = time.getTime();
                        break;
                    case POINT_AFTER :
                        // AFTER excludes the point date itself.
                        minimum = new Date(myPointDate.getTime() + 1);
                        break;
                }
                break;

            case OPTION_BOUNDS :
                minimum = myBoundsFrom;
                maximum = myBoundsUntil;
                break;
        }
        
        // before and after are strict, so values equal to a limit pass; a value exactly at the
        // next midnight still counts as today.
        if (minimum != null && testDate.before(minimum))
            return false;
        if (maximum != null && testDate.after(maximum))
            return false;
        
        return true;
    }
    
    public FilterView createDefaultView() {
        return new DateFilterView(this);
    }
    
    public Date getBoundsFrom() {
        return myBoundsFrom;
    }
    
    public Date getBoundsUntil() {
        return myBoundsUntil;
    }
    
    public String getFilterType() {
        return TYPE;
    }
    
    public int getOption() {
        return myOption;
    }
    
    public int getPeriodLength() {
        return myPeriodLength;
    }
    
    public int getPeriodType() {
        return myPeriodType;
    }
    
    public int getPeriodUnit() {
        return myPeriodUnit;
    }
    
    public Date getPointDate() {
        return myPointDate;
    }
    
    public int getPointType() {
        return myPointType;
    }
    
    /**
     * Reads in the order internalWrite wrote. Through ValueChain, a missing or unparsable number
     * reads as 0, and a date written as the epoch comes back as a Date of zero milliseconds rather
     * than null, so OPTION_POINT and OPTION_BOUNDS then use the epoch as a real limit.
     */
    protected void internalRead(ValueChainReader in) {
        myOption = in.readInt();
        myPeriodType = in.readInt();
        myPeriodUnit = in.readInt();
        myPeriodLength = in.readInt();
        myPointType = in.readInt();
        myPointDate = in.readDate();
        myBoundsFrom = in.readDate();
        myBoundsUntil = in.readDate();
        // read wraps this call in event collection, so this fire is merged into one change notice.
        fireFilterChanged();
    }
    
    /**
     * The field order here must match internalRead.
     */
    protected void internalWrite(ValueChainWriter out) {
        out.writeInt(myOption);
        out.writeInt(myPeriodType);
        out.writeInt(myPeriodUnit);
        out.writeInt(myPeriodLength);
        out.writeInt(myPointType);
        // writeDate calls getTime, so unset dates are written as the epoch.
        out.writeDate(myPointDate == null ? new Date(0) : myPointDate);
        out.writeDate(myBoundsFrom == null ? new Date(0) : myBoundsFrom);
        out.writeDate(myBoundsUntil == null ? new Date(0) : myBoundsUntil);
    }
    
    /**
     * Returns a condition made of the field name, an operator and the date in the database date
     * format between single quotes, or null when no date applies. Unlike check, this method does
     * not clear the current time of day.
     */
    protected String produceWhere() {
        Calendar currentTime = Calendar.getInstance();
        Date time = null;
        String operation = null;
        
        switch (myOption) {
            case OPTION_TODAY :
                // Today is compared with "=" against the current moment, formatted by the database
                // date format.
                time = currentTime.getTime();
                operation = "=";                
                break;

            case OPTION_PERIOD :
                switch (myPeriodUnit) {
                    case PERIOD_UNIT_DAYS :
                        currentTime.add(Calendar.DAY_OF_MONTH, -myPeriodLength);
                        break;

                    case PERIOD_UNIT_WEEKS :
                        currentTime.add(Calendar.DAY_OF_MONTH, -(7 * myPeriodLength));
                        break;

                    case PERIOD_UNIT_MONTHS :
                        currentTime.add(Calendar.MONTH, -myPeriodLength);
                        break;

                    case PERIOD_UNIT_YEARS :
                        currentTime.roll(Calendar.YEAR, -myPeriodLength);
                        break;
                }
                // The shifted moment becomes the single comparison value.
                time = currentTime.getTime();
                // MIN maps to "<", EXACT to "=" and MAX to ">".
                switch (myPeriodType) {
                    case PERIOD_TYPE_MIN :
                        operation = "<";
                        break;

                    case PERIOD_TYPE_EXACT :
                        operation = "=";
                        break;

                    case PERIOD_TYPE_MAX :
                        operation = ">";
                        break;
                }
                break;

            case OPTION_POINT :
                // A null point date makes time null, so nothing is appended for this option.
                time = myPointDate;
                switch (myPointType) {
                    case POINT_BEFORE :
                        operation = "<";
                        break;

                    case POINT_BEFORE_AT :
                        operation = "<=";
                        break;

                    case POINT_AT :
                        operation = "=";
                        break;

                    case POINT_AT_AFTER :
                        operation = ">=";
                        break;

                    case POINT_AFTER :
                        operation = ">";
                        break;
                }
                break;

            case OPTION_BOUNDS :
                
                // Only the lower bound is written here; the upper bound is added after the switch.
                time = myBoundsFrom;
                operation = ">=";
                break;
        }
        
        StringBuffer result = new StringBuffer();
        // A date not yet chosen leaves its side open, as in check.
        if (time != null) {
            result.append(getFieldName());
            result.append(operation);
            result.append("'");
            result.append(Configuration.FORMAT_DATE_DATABASE.format(time));
            result.append("'");
        }
        
        // With both bounds set, the result is field>='from' AND field<='until'; with only the
        // upper bound set, it is just field<='until'.
        if (myOption == OPTION_BOUNDS && myBoundsUntil != null) {
            if (time != null)
                result.append(" AND ");
            result.append(getFieldName());
            result.append("<='");
            result.append(Configuration.FORMAT_DATE_DATABASE.format(myBoundsUntil));
            result.append("'");
        }

        // An empty buffer gives null, which ComposedFilter skips when joining conditions.
        return result.length() > 0 ? result.toString() : null;
    }
    
    /**
     * A change is fired unless both stored bounds are set and equal to the new ones, so setting
     * null bounds again fires each time.
     */
    public void setBounds(Date from, Date until) {
        if (myBoundsFrom == null || myBoundsUntil == null ||
        !myBoundsFrom.equals(from) || !myBoundsUntil.equals(until)) {
            myBoundsFrom = from;
            myBoundsUntil = until;
            fireFilterChanged();
        }
    }
    
    /**
     * Fires unless the stored date is set and equal to the new one; the same rule holds for the
     * until bound and the point date.
     */
    public void setBoundsFrom(Date date) {
        if ((myBoundsFrom == null) || !myBoundsFrom.equals(date)) {
            myBoundsFrom = date;
            fireFilterChanged();
        }
    }
    
    public void setBoundsUntil(Date date) {
        if ((myBoundsUntil == null) || !myBoundsUntil.equals(date)) {
            myBoundsUntil = date;
            fireFilterChanged();
        }
    }
    
    /**
     * The int setters fire only when the value differs; while event collection is on,
     * ConcreteFilter counts the fire instead.
     */
    public void setOption(int option) {
        if (myOption != option) {
            myOption = option;
            fireFilterChanged();
        }
    }
    
    public void setPeriodLength(int length) {
        if (myPeriodLength != length) {
            myPeriodLength = length;
            fireFilterChanged();
        }
    }
    
    public void setPeriodType(int type) {
        if (myPeriodType != type) {
            myPeriodType = type;
            fireFilterChanged();
        }
    }
    
    public void setPeriodUnit(int unit) {
        if (myPeriodUnit != unit) {
            myPeriodUnit = unit;
            fireFilterChanged();
        }
    }
    
    public void setPointDate(Date date) {
        if ((myPointDate == null) || !myPointDate.equals(date)) {
            myPointDate = date;
            fireFilterChanged();
        }
    }
    
    public void setPointType(int type) {
        if (myPointType != type) {
            myPointType = type;
            fireFilterChanged();
        }
    }
}
