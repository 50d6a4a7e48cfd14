package datetime;

import android.text.format.DateUtils;

/** The time of a post or comment as shown under it: how long ago, from its time in ms. */
public class TimeFormatter {

    public static String format(long timeMillis) {
        return DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
