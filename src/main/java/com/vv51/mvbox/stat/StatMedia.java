package com.vv51.mvbox.stat;

/** The media (play) statistics: their page key and action indexes. */
public final class StatMedia {

    private StatMedia() {
    }

    // The key's text is not in the tree: a guess.
    public static String pageCode() {
        return "media";
    }

    public static final class StatMediaCode {
        // A song played from the device: a guess at its index.
        public static final int LOCAL_SONG = 1;

        private StatMediaCode() {
        }
    }
}
