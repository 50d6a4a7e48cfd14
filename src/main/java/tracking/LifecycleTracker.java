/*
 * Logs start-up steps through one shared instance from Companion.getInstance(); both methods
 * return that instance so calls chain, as in mark(step).attachIntent(intent).
 */
package tracking;

import android.content.Intent;

import logging.Logger;

/**
 * Marks the steps of the app's start in the log, with the intent that started each step.
 */
public final class LifecycleTracker {

    public static final Companion Companion = new Companion();

    private static final LifecycleTracker INSTANCE = new LifecycleTracker();

    private final Logger logger = Logger.create(LifecycleTracker.class);
    private String lastMark;

    private LifecycleTracker() {
    }

    public LifecycleTracker mark(String step) {
        lastMark = step;
        logger.info("mark " + step);
        return this;
    }

    public LifecycleTracker attachIntent(Intent intent) {
        // Uses the step from the latest mark; before any mark the line starts with null.
        logger.info(lastMark + " intent " + intent);
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public LifecycleTracker getInstance() {
            return INSTANCE;
        }
    }
}
