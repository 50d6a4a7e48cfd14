package com.vv51.mvbox.config;

/** One configuration that ConfigEngine holds under its type and loads when it is created. */
public interface Config {

    /** Loads the configuration; false when it could not be loaded. */
    boolean loadConfig();
}
