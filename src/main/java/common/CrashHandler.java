package common;

import logging.Logger;

/** Logs an uncaught exception, then hands it to the handler that was set before (the system's). */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final Logger log = Logger.create(CrashHandler.class);

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        log.error("uncaught in " + t.getName() + ": " + Logger.getStackTraceString(e));
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
