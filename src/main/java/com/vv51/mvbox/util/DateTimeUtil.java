package com.vv51.mvbox.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times as the program writes and reads them: "yyyy-MM-dd HH:mm:ss" for times,
 * "yyyy-MM-dd" for dates, in the device's time zone.
 */
public class DateTimeUtil {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date(timeMillis));
    }

    public static String formatDateTime(long timeMillis) {
        return formatTime(timeMillis);
    }

    public static String formatDate(long timeMillis) {
        return formatDate(new Date(timeMillis));
    }

    public static String formatDate(Date date) {
        return formatDate(date, DATE_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** A time written by formatTime; NumberFormatException when the text is not one. */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new NumberFormatException("not a time: " + time);
        }
    }

    /** A time written by formatTime, or 0 when the text is not one. */
    public static long parseDateTime(String time) {
        try {
            return parseTime(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(timeMillis1);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(timeMillis2);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** The time from start to end (milliseconds) as H:mm:ss, or m:ss under an hour. */
    public static String formatDuration(long startMillis, long endMillis) {
        long seconds = Math.max(0, endMillis - startMillis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The device's time zone id, e.g. "Asia/Shanghai". */
    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getTimeZone() {
        return getTimezone();
    }
}
