package com.bosch.tt.icomdata.util;

import com.bosch.tt.icomdata.block.StringValue;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

/**
 * Time helper functions
 */
public class TimeUtils {

    public static final String GATEWAY_DAY_DATE_FORMAT = "yyyy-MM-dd";
    public static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public final static Logger LOGGER = Logger.getLogger(TimeUtils.class.getName());

    /**
     * Returns start end end dates-strings in the format "yyyy-MM-dd/yyyy-MM-dd" from two dates.
     *
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @return the string with dates in serialized form "yyyy-MM-dd/yyyy-MM-dd"
     */

    public static String startEndDateString(Calendar startDate, Calendar endDate) {
	String value;
	// A new formatter is made per call because SimpleDateFormat is not thread-safe. It uses the
	// default time zone.
	SimpleDateFormat dateFormatGateway = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT);

	// Example: 1 March and 15 March 2017 give "2017-03-01/2017-03-15".
	value = String.format("%s/%s", dateFormatGateway.format(startDate.getTime()),
		dateFormatGateway.format(endDate.getTime()));
	return value;
    }

    public static SimpleDateFormat dateTimeWithMonthName() {
	SimpleDateFormat dateTime = new SimpleDateFormat("dd MMMM yyyy");
	// The day is taken in GMT, so a time near midnight in another zone can print the neighbouring
	// day. The month name follows the default locale.
	dateTime.setTimeZone(TimeZone.getTimeZone("GMT"));
	return dateTime;
    }

    /**
     * To string date with name of month.
     *
     * @param calendar
     *            the calendar
     * @return the string with the date in the format "dd MMMM yyyy". Ex: "10 February 2017"
     */
    public static String getStringWithMonthName(Calendar calendar) {

	SimpleDateFormat dateTime = dateTimeWithMonthName();
	dateTime.setTimeZone(calendar.getTimeZone());
	return dateTime.format(calendar.getTime());

    }

    /**
     * Convert time in minutes to "00:00" string format" As the integer passed is represents the
     * minutes in the day, value must be less than 24*60
     *
     * @param time
     *            int the time in minutes
     * @return the time in minutes represent in string format "HH:mm"
     */
    public static String timeToStringDate(int time) {
	int hrs; // getting hours
	int min; // getting minutes
	int AllMin = time;
	String value;
	// Example: 1439 gives "23:59", and 1500 gives 25 h 0 min, printed as "01:00".
	hrs = AllMin / 60; // each 60 minutes are 1 hour
	min = AllMin % 60; // get the minutes
	DecimalFormat decimalFormat = new DecimalFormat("00");
	// Only hours need wrapping, since the minutes are already below 60 after % 60.
	if (hrs > 23) { // If hours is greater than 23, take out a day
	    hrs = hrs % 24;
	}
	value = decimalFormat.format(hrs) + ":" + decimalFormat.format(min);
	return value;
    }

    /**
     * Parses a date in the format "yyyy-MM-dd'T'HH:mm:ss"
     *
     * @param date
     *            the date string
     * @return the parsed date
     */
    public static Date getDateFromString(String date) {
	try {
	    // Parsed in the default time zone. A ParseException reaches callers unchecked through
	    // sneakyThrow.
	    return new SimpleDateFormat(ISO8601_FORMAT).parse(date);
	} catch (ParseException e) {
	    throw sneakyThrow(e);
	}
    }

    /**
     * Get the start date from a holiday period
     *
     * @param dateRange
     *            range with the holiday dates
     * @return start date on format Date
     */
    public static Date getStartDate(String dateRange) {
	// Only the text before the first "/" is used. A string without "/" is parsed whole.
	SimpleDateFormat dateFormatGateway = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT);
	// split date range on parts
	String date = dateRange.split("/")[0];
	Date value = null;

	try {
	    value = dateFormatGateway.parse(date);
	} catch (ParseException e) {
	    throw sneakyThrow(e);
	}
	return value;

    }

    /**
     * Get the end date from a holiday period
     *
     * @param dateRange
     *            range with the holiday dates
     * @return end date on format Date
     */
    public static Date getEndDate(String dateRange) {
	// The end date is the part after the first "/". Without one, split gives a single element and
	// index 1 throws ArrayIndexOutOfBoundsException, which is not caught here.
	SimpleDateFormat dateFormatGateway = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT);
	Date value = null;
	// split date range on parts
	String date = dateRange.split("/")[1];

	try {
	    value = dateFormatGateway.parse(date);
	} catch (ParseException e) {
	    throw sneakyThrow(e);
	}
	return value;

    }

    /**
     * Get the end date from a StringValue with holiday period
     *
     * @param holiday
     *            with the holiday dates
     * @return end date on format String
     */
    public static String getEndDateFromStringValue(StringValue holiday) {
	String holidayString = holiday.getValue();
	String value = "";
	try {
	    // "2017-03-01/" splits to one element because trailing empty parts are dropped, so the
	    // catch returns "".
	    String dateRange = holidayString.split("/")[1];
	    value = dateRange;
	} catch (ArrayIndexOutOfBoundsException e) {
	    // no end date present, return empty string
	}

	return value;

    }

    /**
     * Get the start date from a StringValue with holiday period
     *
     * @param holiday
     *            with the holiday dates
     * @return start date on format String
     */
    public static String getStartDateFromStringValue(StringValue holiday) {
	String holidayString = holiday.getValue();
	String value = "";
	try {
	    // Index 0 is missing only when the value consists solely of "/" characters; "/" splits to
	    // an empty array.
	    String dateRange = holidayString.split("/")[0];
	    value = dateRange;
	} catch (ArrayIndexOutOfBoundsException e) {
	    // no start date present, return empty string
	}

	return value;

    }

    /**
     * Check if today is between the dates in the holiday range
     *
     * @param dateRange
     *            range with the holiday dates
     * @param serverDate
     *            the current date of the server in the format "yyyy-MM-dd'T'HH:mm:ss"
     * @return {@code true} if today's date is between the dates in the holiday range, otherwise
     *         {@code false}
     */
    public static boolean isTodayBetweenHolidayDate(String dateRange, String serverDate) {

	// Starts as the device's current time. The server date replaces it only when it parses.
	Calendar today = Calendar.getInstance();

	SimpleDateFormat dateFormatISO8601 = new SimpleDateFormat(ISO8601_FORMAT);
	try {
	    today.setTime(dateFormatISO8601.parse(serverDate));
	} catch (ParseException parseException) {
	    // keep the local current time if the server date can't be parsed
	}
	Calendar startDate = Calendar.getInstance();
	Calendar endDate = Calendar.getInstance();

	// define how dates are passed to End Date
	SimpleDateFormat dateFormat = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT, Locale.getDefault());
	try {
	    // Only ParseException is caught. A range with no "/" throws ArrayIndexOutOfBoundsException
	    // instead of returning false.
	    String dateStart = dateRange.split("/")[0];
	    String dateEnd = dateRange.split("/")[1];
	    // Both bounds parse to midnight in the default time zone.
	    startDate.setTime(dateFormat.parse(dateStart));
	    endDate.setTime(dateFormat.parse(dateEnd));
	} catch (ParseException e) {
	    return false;
	}

	return isBetweenDates(startDate, endDate, today);
    }

    /**
     * Check if the given date is between dateStart and dateEnd. Also true in case it is the same
     * day as one of them.
     *
     * @param dateStart
     *            the dateStart
     * @param dateEnd
     *            the dateEnd
     * @param date
     *            the date to check
     * @return true if between the first two
     */
    public static boolean isBetweenDates(Calendar dateStart, Calendar dateEnd, Calendar date) {

	// after/before compare instants, so 18:00 on the end day is after the end bound. The isSameDay
	// checks make both end days inclusive. If start is later than end, only those two checks can
	// succeed.
	return date.after(dateStart) && date.before(dateEnd) || isSameDay(date, dateStart)
		|| isSameDay(date, dateEnd);

    }

    public static boolean isSameDay(Calendar first, Calendar second) {
	// Fields are read in each Calendar's own zone, so calendars with different zones may disagree
	// on the day of the same instant.
	return (first.get(Calendar.YEAR) == second.get(Calendar.YEAR))
		&& (first.get(Calendar.MONTH) == second.get(Calendar.MONTH))
		&& (first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR));
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// The cast is erased at runtime, so the original checked exception propagates unchanged. The
	// RuntimeException return type lets callers write "throw sneakyThrow(e)".
	throw (T) thrown;
    }
}
