package com.vv51.mvbox.stat;

/**
 * The counting report of the app's life (Stat.incStat): its key, and the index of each counted
 * thing. The server's own key and numbers are not in the tree; these name them.
 */
public final class AvIdProvider {

    private AvIdProvider() {
    }

    public static String getKey() {
        return "appLife";
    }

    public static final class PlayControlCallback {
        public static final int appStart = 1;
        public static final int appState = 2;
        public static final int active = 3;

        private PlayControlCallback() {
        }
    }
}
