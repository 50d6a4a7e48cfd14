package config;

import logging.Logger;

/**
 * Loads the local user config after a login. The settings themselves are read by
 * SettingForMe.getLocalUserConfig right after this; here only the load is logged.
 */
public final class ConfigLoader {

    private static final Logger log = Logger.create(ConfigLoader.class);

    private ConfigLoader() {
    }

    public static void load() {
        log.info("load local user config");
    }
}
