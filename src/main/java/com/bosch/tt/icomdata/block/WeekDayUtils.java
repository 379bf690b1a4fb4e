package com.bosch.tt.icomdata.block;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WeekDayUtils {
    /**
     * Converts the according {@link Calendar#DAY_OF_WEEK} to {@link WeekDay}.
     *
     * @param aCal
     *            The {@link Calendar} containing the {@link Calendar#DAY_OF_WEEK} field.
     * @return The according {@link WeekDay} or <code>null</code>, if none matched.
     */
    public static WeekDay fromCalendar(Calendar aCal) {
        WeekDay weekDay = null;

        // Calendar numbers Sunday as 1 and Saturday as 7, while WeekDay runs from Monday 1 to
        // Sunday 7. Each day is therefore mapped by name, not by arithmetic, and any DAY_OF_WEEK
        // in 1..7 finds a day.
        switch (aCal.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.MONDAY:
            weekDay = WeekDay.MO;
            break;
        case Calendar.TUESDAY:
            weekDay = WeekDay.TU;
            break;
        case Calendar.WEDNESDAY:
            weekDay = WeekDay.WE;
            break;
        case Calendar.THURSDAY:
            weekDay = WeekDay.TH;
            break;
        case Calendar.FRIDAY:
            weekDay = WeekDay.FR;
            break;
        case Calendar.SATURDAY:
            weekDay = WeekDay.SA;
            break;
        case Calendar.SUNDAY:
            weekDay = WeekDay.SU;
            break;
        }

        return weekDay;
    }

    /**
     * Gets today's {@link WeekDay}.
     *
     * @return today's {@link WeekDay}.
     */
    public static WeekDay getTodayWeekDay() {
        // Uses the default time zone and locale of Calendar.getInstance().
        return fromCalendar(Calendar.getInstance());
    }

    /**
     * Gets today's {@link WeekDay} using a {@code myTime} value that will be added to the current calendar day in milliseconds.
     *
     * @param myTime
     *            time in milliseconds to be added to the current calendar day
     *
     * @return one of the possible {@link WeekDay} values after applying the given offset
     */
    public static WeekDay getTodayWeekDay(long myTime) {
        Calendar cal = Calendar.getInstance();
        final long calTime = cal.getTimeInMillis();
        // The offset is added to the current instant, not to midnight, and a negative offset moves
        // into the past. Example: on a Sunday at 20:00, adding 14400000 (4 hours) yields MO.
        final long newTime = calTime + myTime;
        cal.setTimeInMillis(newTime);
        return fromCalendar(cal);
    }

    /**
     * Gets the translation of the short week days, starting with Monday.
     *
     * @return The translation of the short week days.
     */
    public static List<String> getTranslatedShortWeekDays() {
        // DateFormatSymbols follows the default locale, and its array is indexed by
        // Calendar.DAY_OF_WEEK with index 0 unused.
        String[] shortWeekDays = new DateFormatSymbols().getShortWeekdays();
        List<String> resValues = startWithMonday(shortWeekDays);
        return resValues;
    }

    /**
     * Gets the translation of all week days, starting with Monday.
     *
     * @return The translation of all week days.
     */
    public static List<String> getTranslatedWeekDays() {
        String[] weekDays = new DateFormatSymbols().getWeekdays();
        List<String> resValues = startWithMonday(weekDays);
        return resValues;
    }

    /**
     * Gets the <code>nth</code> next week day starting with the aWeekDay.
     *
     * @param aWeekDay
     *            The week day to be started with.
     * @param n
     *            The nth counter value to define the next week same. To get the next week day set <code>n</code> to <code>1</code>; for the second week
     *            day after this one set it to <code>2</code>.<br/>
     *            To get previous week days set a negative value.
     * @return The next week day.
     */
    public static WeekDay nextWeekDay(WeekDay aWeekDay, int n) {
        int nPrev = n;
        if (n < 0) {
            // A negative n becomes the equivalent forward step 7 + n % 7. Example: n = -1 gives 6,
            // so MO + 6 = SU, the previous day; n = -7 gives 7, which lands on the same day.
            nPrev = 7 - (n % 7) * -1;
        }
        int next = aWeekDay.getValue() + nPrev % 7;
        // Calendar.SATURDAY is 7, the highest WeekDay value. The step is reduced modulo 7, so the
        // sum stays below 14 and one wrap brings it into 1..7.
        if (next > Calendar.SATURDAY) {
            next -= 7;
        }

        return toWeekDay(next);
    }

    /**
     * Gets the <code>nth</code> previous week day starting with the aWeekDay.
     *
     * @param aWeekDay
     *            The week day to be started with.
     * @param n
     *            The nth counter value to define the previous week same. To get the previous week day set <code>n</code> to <code>1</code>; for the second
     *            week day before this one set it to <code>2</code>.<br/>
     *            To get next week days set a negative value.
     * @return The previous week day.
     */
    public static WeekDay previousWeekDay(WeekDay aWeekDay, int n) {
        int nPrev = n;
        if (n < 0) {
            // Same conversion as in nextWeekDay, so n = -1 becomes 6 steps back, which equals one
            // step forward. Example: MO (1) - 6 = -5, wrapped to 2, which is TU.
            nPrev = 7 - (n % 7) * -1;
        }
        int prev = aWeekDay.getValue() - nPrev % 7;
        // Calendar.SUNDAY is 1, the lowest WeekDay value. The step is reduced modulo 7, so the
        // result stays above -6 and one wrap brings it into 1..7.
        if (prev < Calendar.SUNDAY) {
            prev += 7;
        }

        return toWeekDay(prev);
    }

    /**
     * Transforms week days starting with Monday.
     *
     * @param weekDays
     *            The array of week days as indexed by {@link Calendar#DAY_OF_WEEK}.
     * @return The list of week days starting with Monday.
     */
    public static List<String> startWithMonday(String[] weekDays) {
        // The copy into an ArrayList is needed because Arrays.asList is fixed-size and the add
        // below would throw. The sublist view spans indices 2..7 (Monday to Saturday), so the
        // input needs at least 8 entries, as DateFormatSymbols arrays have.
        List<String> resValues = new ArrayList<>(Arrays.asList(weekDays)).subList(Calendar.MONDAY, Calendar.SATURDAY + 1);
        // Adding through the sublist view appends Sunday after Saturday, which gives seven names
        // from Monday to Sunday.
        resValues.add(weekDays[Calendar.SUNDAY]);
        return resValues;
    }

    /**
     * Gets the short name of the given week day.
     *
     * @return the short name, or <code>null</code> for an unknown week day
     */
    public static String toName(WeekDay aWeekDay) {
        String name = null;

        // WEEK_DAY_UNKNOWN matches no case and yields null; a null argument throws a
        // NullPointerException.
        switch (aWeekDay) {
        case MO:
            name = "Mo";
            break;

        case TU:
            name = "Tu";
            break;

        case WE:
            name = "We";
            break;

        case TH:
            name = "Th";
            break;

        case FR:
            name = "Fr";
            break;

        case SA:
            name = "Sa";
            break;

        case SU:
            name = "Su";
            break;
        }

        return name;
    }

    /**
     * Converts a week day value to its according {@link WeekDay}.
     *
     * @param aWeekDay
     *            The value to be converted.
     * @return The according week day, or {@link WeekDay#WEEK_DAY_UNKNOWN}.
     */
    public static WeekDay toWeekDay(int aWeekDay) {
        // values()[v - 1] has the value v only while MO to SU are declared first and in that
        // order.
        WeekDay weekDay = WeekDay.WEEK_DAY_UNKNOWN;

        // Check if day of week is an integer between 1 (Monday) and 7 (Sunday)
        if (aWeekDay >= 1 && aWeekDay <= 7) {
            // Note: Default Java system values for week days start with Sunday for 1 and ends with Saturday for 7.
            // In our case, Sunday is the last day of the week.
            weekDay = WeekDay.values()[aWeekDay - 1];
        }

        return weekDay;
    }

    /**
     * Converts short week day names to {@link WeekDay}.
     *
     * @param aWeekDay
     *            The {@link String} to be converted.
     * @return The according {@link WeekDay} value.
     */
    public static WeekDay toWeekDay(String aWeekDay) {
        WeekDay weekDay = WeekDay.WEEK_DAY_UNKNOWN;

        // Matching is case-sensitive and limited to the two-letter names from values(); a null
        // argument throws a NullPointerException.
        switch (aWeekDay) {
        case "Mo":
            weekDay = WeekDay.MO;
            break;

        case "Tu":
            weekDay = WeekDay.TU;
            break;

        case "We":
            weekDay = WeekDay.WE;
            break;

        case "Th":
            weekDay = WeekDay.TH;
            break;

        case "Fr":
            weekDay = WeekDay.FR;
            break;

        case "Sa":
            weekDay = WeekDay.SA;
            break;

        case "Su":
            weekDay = WeekDay.SU;
            break;
        }

        return weekDay;
    }

    /**
     * Gets the week days as {@link List}, starting with Monday.
     *
     * @return The {@link List} of the week days
     */
    public static List<WeekDay> weekDays() {

        // Each call creates a new, modifiable list; the double-brace form makes it an anonymous
        // ArrayList subclass.
        return new ArrayList<WeekDay>() {

            {
                add(WeekDay.MO);
                add(WeekDay.TU);
                add(WeekDay.WE);
                add(WeekDay.TH);
                add(WeekDay.FR);
                add(WeekDay.SA);
                add(WeekDay.SU);
            }
        };
    }

    /**
     * Gets the short week day names as {@link List}, starting with Monday.
     *
     * @return The {@link List} of the short week day names
     */
    public static List<String> values() {

        return new ArrayList<String>() {

            {
                add("Mo");
                add("Tu");
                add("We");
                add("Th");
                add("Fr");
                add("Sa");
                add("Su");
            }
        };
    }

    /**
     * Converts a translated week day name determined by the current language into a {@link WeekDay}.
     *
     * @param aWeekDay
     *            The translated week day name to be converted.
     * @return the according {@link WeekDay}, or {@link WeekDay#MO} if the name is unknown.
     */
    public static WeekDay translationToWeekDay(String aWeekDay) {
        List<String> weekValues = getTranslatedWeekDays();
        WeekDay weekDay = WeekDay.MO;

        // The translated list starts with Monday, so index + 1 equals the WeekDay value. A name
        // that is not found gives -1 + 1 = 0 and keeps the MO default. The comparison is exact and
        // uses the current default locale.
        int idx = weekValues.indexOf(aWeekDay) + 1;
        if (idx != 0) {
            weekDay = toWeekDay(idx);
        }
        return weekDay;
    }

    /**
     * The various days of the week.
     */
    public static enum WeekDay {
        /**
         * Weekday: Monday
         */
        MO(1),

        /**
         * Weekday: Tuesday
         */
        TU(2),

        /**
         * Weekday: Wednesday
         */
        WE(3),

        /**
         * Weekday: Thursday
         */
        TH(4),

        /**
         * Weekday: Friday
         */
        FR(5),

        /**
         * Weekday: Saturday
         */
        SA(6),

        /**
         * Weekday: Sunday
         */
        SU(7),

        /**
         * Weekday: Unknown
         */
        WEEK_DAY_UNKNOWN(-1);

        /** The associated {@code int} value. */
        public final int value;

        /**
         * Instantiates a new week day.
         *
         * @param v
         *            the value to set
         */
        private WeekDay(int v) {
            this.value = v;
        }

        /**
         * Gets the associated {@code int} value.
         *
         * @return The associated {@code int} value.
         */
        public int getValue() {
            return this.value;
        }
    }

}
