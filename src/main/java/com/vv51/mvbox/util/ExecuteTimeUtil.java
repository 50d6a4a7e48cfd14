/*
 * Date formatting helpers, a same-day check against TimeUtil's current time, and debug-only timing
 * logs measured from a shared static baseline that the first logOneTime call sets.
 */
package com.vv51.mvbox.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExecuteTimeUtil {
    private static logging.Logger sLogger = logging.Logger.getLogger(ExecuteTimeUtil.class);
    private static long time = 0;

    public static String formatTime(String pattern, long timeMill) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(timeMill));
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getCurrentTimeByFormat(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static boolean isCurrentDay(long timeMill) {
        Date mdate = new Date(TimeUtil.getCurrentTime());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sDate = dateFormat.format(mdate);
        // The first ten characters of the formatted time are the yyyy-MM-dd part, so the day's
        // bounds are built in the default time zone.
        sDate = sDate.substring(0, 10);
        String sTimeStart = sDate + " 00:00:00";
        String sTimeEnd = sDate + " 23:59:59";
        Date dateTodayStart = null;
        Date dateTodayEnd = null;
        try {
            dateTodayStart = dateFormat.parse(sTimeStart);
            dateTodayEnd = dateFormat.parse(sTimeEnd);
        } catch (ParseException e) {
            sLogger.logException(e);
        }
        boolean flag = false;
        Date mdate2 = new Date(timeMill);
        // The start bound is inclusive; the end bound covers the whole final second.
        if (!mdate2.before(dateTodayStart) && mdate2.getTime() < dateTodayEnd.getTime() + 1000)
            flag = true;
        return flag;
    }

    public static void logOneTime(String content) {
        if (Const.debugBuild) {
            // Only the first call sets the baseline; later calls log the milliseconds elapsed
            // since it.
            if (time == 0) {
                time = System.currentTimeMillis();
            }
            sLogger.info("TimeToStart: --->> " + (System.currentTimeMillis() - time) + " ;Content: ---->> " + content);
        }
    }

    public static void logOnDiffTime(String content, long diff) {
        if (Const.debugBuild) {
            // Shares the baseline with logOneTime; before that has run the baseline is 0, so the
            // first figure is the full epoch time.
            sLogger.info("TimeToStart: --->> " + (System.currentTimeMillis() - time) + " ;Content: ---->> " + content + "--->> time-diff:  " + diff);
        }
    }
}
