package main;

import logging.Logger;

/**
 * Reports how long the start took, from process start to MainActivity's delayed report.
 */
public final class StartupStat {

    private static final Logger logger = Logger.create(StartupStat.class);

    private StartupStat() {
    }

    public static void report() {
        long elapsed = android.os.SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime();
        logger.info("startup took " + elapsed + " ms");
    }
}
