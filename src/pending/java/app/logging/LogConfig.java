package app.logging;

import adlogger.AdLogger;

public class LogConfig {

    /**
     * Unlike LogHolder's logger, this field is not final and can be reassigned.
     */
    public static AdLogger log = AdLogger.getLogger(LogConfig.class.getName());

}
