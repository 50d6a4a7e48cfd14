package app.logging;

import logging.Logger;

public class LogHolder {

    /**
     * The logger is keyed by this class's fully qualified name.
     */
    public static final Logger log = Logger.getLogger(LogHolder.class.getName());

    public LogHolder() {}

    // Holds the single shared instance, created on first access.
    public static class InstanceHolder {
        public static final LogHolder instance = new LogHolder();
    }
}
