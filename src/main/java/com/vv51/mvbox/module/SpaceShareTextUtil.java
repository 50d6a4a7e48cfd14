package com.vv51.mvbox.module;

public class SpaceShareTextUtil {

    /** The av-share text of a space share, as shown; its format is not in the tree, so it is kept as given. */
    public static String convertAvShare(String text) {
        return text;
    }
}
