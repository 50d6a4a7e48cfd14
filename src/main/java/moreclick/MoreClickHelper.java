package moreclick;

import logging.Logger;

/**
 * A list tile's "more" entry was tapped. The tile's listener is all it is given, with no page to
 * open, so the tap is logged.
 */
public final class MoreClickHelper {
    private static final Logger log = Logger.getLogger(MoreClickHelper.class);

    private MoreClickHelper() {
    }

    public static void handleMoreClick(Object listener) {
        log.info("more clicked: " + listener);
    }
}
