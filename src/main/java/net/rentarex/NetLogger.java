/*
 * Holds one shared logger whose tag ParamUrl uses for its URL-building debug output.
 */
package net.rentarex;

import logging.Logger;

public class NetLogger {
    public static final Logger log = Logger.create(NetLogger.class.getName());
}
