package com.vv51.mvbox.home.mediacontrol.globalsonglist.alarm;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The times after which the global player stops: presets, and one the user picks (MINUTES_AUTO,
 * whose seconds the time picker sets). Which presets the app offered is not in the tree (a guess).
 * The report value is the time in minutes.
 */
public enum AlarmTimeOption {
    MINUTES_10(R.string.global_alarm_minutes_10, 10 * 60),
    MINUTES_20(R.string.global_alarm_minutes_20, 20 * 60),
    MINUTES_30(R.string.global_alarm_minutes_30, 30 * 60),
    MINUTES_60(R.string.global_alarm_minutes_60, 60 * 60),
    MINUTES_90(R.string.global_alarm_minutes_90, 90 * 60),
    MINUTES_AUTO(R.string.global_alarm_custom, 0);

    private final int titleRes;
    private int seconds;

    AlarmTimeOption(int titleRes, int seconds) {
        this.titleRes = titleRes;
        this.seconds = seconds;
    }

    public String getTitle() {
        return ResourceUtil.getString(titleRes);
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getReportValue() {
        return seconds / 60;
    }
}
