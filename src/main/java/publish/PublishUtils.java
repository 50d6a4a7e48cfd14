package publish;

import logging.Logger;

/** The publish flow's helpers: its logger and video sizes the encoder takes. */
public class PublishUtils {
    private static final Logger LOGGER = Logger.create("Publish");

    public static Logger getLogger() {
        return LOGGER;
    }

    /** A video side the encoder takes: even (4:2:0 frames), never larger than asked (1081 gives 1080). */
    public static int alignSize(int size) {
        return size / 2 * 2;
    }
}
