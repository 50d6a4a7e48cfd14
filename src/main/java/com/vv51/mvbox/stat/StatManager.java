package com.vv51.mvbox.stat;

/** Reports taps to the statistics service (as StatReporter4 reports its events). */
public final class StatManager {

    private static final StatManager INSTANCE = new StatManager();

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public void reportClick(String name) {
        StatReporter4.send("reportClick", "name", name);
    }
}
