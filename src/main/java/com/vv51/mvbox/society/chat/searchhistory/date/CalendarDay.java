/*
 * An immutable year, month and day, stored as given with no range check. ChatCalendarView builds
 * these with a 1-based month (Calendar.MONTH + 1).
 */
package com.vv51.mvbox.society.chat.searchhistory.date;

/** A day of the chat calendar (month 1 to 12). */
public class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
