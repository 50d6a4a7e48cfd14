package tracking;

import logging.Logger;

/** The accelerator's statistics events: a name and its parameters, handed to the stat log. */
public final class EventTracker {

    private static final Logger log = Logger.create(EventTracker.class);

    private EventTracker() {
    }

    public static void track(String event, Object params) {
        log.info("stat " + event + " " + params);
    }
}
