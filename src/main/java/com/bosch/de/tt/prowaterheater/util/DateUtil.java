/*
 * Formats dates into fixed patterns and reads the current time in epoch milliseconds.
 */
package com.bosch.de.tt.prowaterheater.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static String formatDateTime(Date date) {
        // A new SimpleDateFormat per call avoids sharing a formatter, which is not thread-safe;
        // the quoted 'h' is a literal, so nine past five in the morning gives 09:05h.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "HH:mm'h' dd/MM/yyyy");
        return dateFormat.format(date);
    }

    public static String formatHourMin(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "HH:mm:ss");
        return dateFormat.format(date);
    }

    public static long getCurrentTimeinMilis() {
        return Calendar.getInstance().getTimeInMillis();
    }
}
