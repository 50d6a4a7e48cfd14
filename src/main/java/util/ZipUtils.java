package util;

import logging.Logger;

/** The log zip's logger, and what a file the zip may not read is reported as. */
public final class ZipUtils {

    public static final Logger logger = Logger.create(ZipUtils.class);

    private ZipUtils() {
    }

    /** A log file the app may not read is left out of the zip; it is logged. */
    public static void onPermissionDenied(String path, Exception e) {
        logger.error(e, "permission denied: " + path);
    }
}
