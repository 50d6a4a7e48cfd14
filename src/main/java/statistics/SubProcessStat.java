package statistics;

import android.content.Context;

import logging.Logger;

/**
 * The statistics state of a sub-process: its context once the init broadcast arrives, and whether
 * the app is in the foreground (and since when) as the main process broadcasts it.
 */
public final class SubProcessStat {

    private static Context sContext;
    private static boolean sForeground;
    private static long sForegroundChangedAt = -1;

    private SubProcessStat() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void onForegroundChanged(boolean isForeground, long timeMillis) {
        sForeground = isForeground;
        sForegroundChangedAt = timeMillis;
    }

    public static void printLog(Logger log, String msg) {
        log.info(msg + " (pid " + android.os.Process.myPid() + ")");
    }
}
