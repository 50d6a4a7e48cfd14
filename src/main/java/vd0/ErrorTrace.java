package vd0;

import logging.Logger;

/** The error trace of the short-video pages: flush writes out what is pending (here, to the log). */
public class ErrorTrace {

    private static final ErrorTrace INSTANCE = new ErrorTrace();
    private final Logger log = Logger.forClass(ErrorTrace.class);

    public static ErrorTrace getInstance() {
        return INSTANCE;
    }

    public void flush() {
        log.info("flush error trace");
    }
}
