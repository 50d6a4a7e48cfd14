package net.rentarex;

import logging.AdLogger;

public class NetLogger {
    public static final AdLogger log = AdLogger.create(NetLogger.class.getName());
}
