package logsetup;

import logging.Logger;

/** The logger whose tag the log setup's own lines carry. */
public final class LogBootstrap {

    public static final Logger logger = Logger.create(LogBootstrap.class);

    private LogBootstrap() {
    }
}
