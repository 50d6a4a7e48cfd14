/*
 * setStartEndTime rebuilds the view: it clears every row, then walks day by day in the default
 * time zone from midnight of startTime's day up to endTime. For each day, the data source says
 * whether there are messages. Days that have them get a text row, and tapping it passes that day
 * and a CalendarItem built from getMessage to dayItemCallback.
 */
package com.vv51.mvbox.society.chat.searchhistory.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import calendar.CalendarItem;

/**
 * The days from a start time to an end time that hold chat messages, one row each (newest last);
 * tapping a day hands its message to the callback.
 */
public class ChatCalendarView extends LinearLayout {

    public interface DateDataSource<T> {
        /**
         * monthOfYear is 1 to 12, not Calendar's 0-based month.
         */
        boolean hasMessage(int year, int monthOfYear, int dayOfMonth);

        T getMessage(int year, int monthOfYear, int dayOfMonth);
    }

    public interface DayItemCallback {
        void onDayClick(CalendarDay day, CalendarItem item);
    }

    private DayItemCallback dayItemCallback;

    public ChatCalendarView(Context context) {
        this(context, null);
    }

    public ChatCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDayItemCallback(DayItemCallback dayItemCallback) {
        this.dayItemCallback = dayItemCallback;
    }

    public <T> void setStartEndTime(long startTime, long endTime, DateDataSource<T> dataSource) {
        removeAllViews();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(startTime);
        // Truncating to midnight keeps the start day even when startTime is late in it. A start at
        // 18:30 and an end at 09:00 the next day checks both days, since the second midnight is
        // still at or before endTime.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // An endTime before the start day's midnight adds no rows.
        while (day.getTimeInMillis() <= endTime) {
            int year = day.get(Calendar.YEAR);
            int month = day.get(Calendar.MONTH) + 1;
            int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
            if (dataSource.hasMessage(year, month, dayOfMonth)) {
                CalendarDay calendarDay = new CalendarDay(year, month, dayOfMonth);
                CalendarItem item = new CalendarItem(dataSource.getMessage(year, month, dayOfMonth));
                TextView view = new TextView(getContext());
                // Months and days below 10 are not zero-padded.
                view.setText(year + "-" + month + "-" + dayOfMonth);
                view.setOnClickListener(v -> {
                    // The callback is read at tap time, so it may be set after the rows are built.
                    if (dayItemCallback != null) {
                        dayItemCallback.onDayClick(calendarDay, item);
                    }
                });
                addView(view);
            }
            // Adding one to DAY_OF_MONTH rolls over into the next month and year.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
