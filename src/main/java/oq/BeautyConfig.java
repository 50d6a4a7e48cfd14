package oq;

import logging.Logger;

/**
 * The K-room mic's beauty settings: the mic settings views apply each value to the AV engine and
 * save it themselves, then say the parameters changed. Nothing in the tree listens for that, so
 * it is only logged.
 */
public class BeautyConfig {
    private static final Logger log = Logger.create(BeautyConfig.class);
    private static final BeautyConfig INSTANCE = new BeautyConfig();

    public static BeautyConfig getInstance() {
        return INSTANCE;
    }

    /**
     * A beauty (face shape) parameter's value before the user moves it, and what a reset restores:
     * 0, no change to the face (the tree gives no other defaults).
     */
    public int getDefaultValue(int beautyType) {
        return 0;
    }

    public void notifyParamsChanged() {
        log.debug("beauty params changed");
    }
}
