package diagnostics;

import logging.Logger;

/** Logs what happens to the binders between the app's processes (a linked process dying). */
public final class BinderLogger {

    private static final Logger LOGGER = Logger.create("BinderLogger");

    private BinderLogger() {
    }

    public static void log(String message) {
        LOGGER.info(message);
    }
}
