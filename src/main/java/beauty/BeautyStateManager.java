package beauty;

import logging.Logger;

/**
 * The chat room mic's beauty settings: the mic settings views apply each value to the AV engine
 * and save it themselves, then say it changed. Nothing in the tree listens for that, so it is only
 * logged.
 */
public class BeautyStateManager {
    private static final Logger log = Logger.create(BeautyStateManager.class);
    private static final BeautyStateManager INSTANCE = new BeautyStateManager();

    public static BeautyStateManager getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        log.debug("beauty state changed");
    }
}
