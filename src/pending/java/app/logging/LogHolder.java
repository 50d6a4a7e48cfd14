package app.logging;

import adlogger.AdLogger;

public class LogHolder {

    /**
     * The logger is keyed by this class's fully qualified name.
     */
    public static final AdLogger log = AdLogger.getLogger(LogHolder.class.getName());

    public LogHolder() {}

    // Holds the single shared instance, created on first access.
    public static class InstanceHolder {
        public static final LogHolder instance = new LogHolder();
    }
}
