package httplog;

import logging.Logger;

/** Writes the answer of a live request to the log, with how the request ended. */
public final class LogWriter {
    private static final Logger sLog = Logger.create(LogWriter.class);

    private LogWriter() {
    }

    public static void write(Object result, String json) {
        sLog.info("http result " + result + ": " + json);
    }
}
