package store;

import logging.Logger;

/**
 * Opens the store on a tab. The store's screen is not in the tree: launch only logs the tab asked
 * for (a store stand-in; nothing is bought).
 */
public final class StoreLauncher {
    private static final Logger log = Logger.create(StoreLauncher.class);

    private int tab;
    private boolean switchTab;

    private StoreLauncher() {
    }

    public static StoreLauncher create() {
        return new StoreLauncher();
    }

    public StoreLauncher setTab(int tab) {
        this.tab = tab;
        return this;
    }

    public StoreLauncher setSwitchTab(boolean switchTab) {
        this.switchTab = switchTab;
        return this;
    }

    public void launch() {
        log.info("store tab=" + tab + " switchTab=" + switchTab + ": the store screen is not in the tree");
    }
}
