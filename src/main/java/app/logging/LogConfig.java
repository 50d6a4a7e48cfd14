/*
 * Holds a static, reassignable logger named after this class.
 */
package app.logging;

import logging.Logger;

public class LogConfig {

    public static Logger log = Logger.getLogger(LogConfig.class.getName());

}
