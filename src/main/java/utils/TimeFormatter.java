package utils;

import com.valviza.unblock.free.accelerator.top.R;

import md.StringResolver;

/** The subscription's time left (the user's vipLastTimeDiff, in ms) as days, or hours under a day, or minutes under an hour. */
public final class TimeFormatter {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeFormatter() {
    }

    public static String format(long diffMillis) {
        long diff = Math.max(0, diffMillis);
        if (diff >= DAY) {
            return StringResolver.getContext().getString(R.string.subscribe_time_days, diff / DAY);
        }
        if (diff >= HOUR) {
            return StringResolver.getContext().getString(R.string.subscribe_time_hours, diff / HOUR);
        }
        return StringResolver.getContext().getString(R.string.subscribe_time_minutes, diff / MINUTE);
    }
}
