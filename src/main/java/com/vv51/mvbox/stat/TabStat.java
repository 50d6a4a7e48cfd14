package com.vv51.mvbox.stat;

/** The statistics event of a main tab chosen; its index is the tab (the VPN tab counts 6). */
public class TabStat {

    public static String getEventId() {
        return "tab";
    }

    public static class Tab {
        public static final int HOME = 1;
        public static final int MUSICBOX = 3;
        public static final int SOCIAL = 4;
        public static final int MY = 5;
    }
}
