/*
 * Shared small-video constants: recording duration choices, length limits, and helpers for source
 * labels, yes flags and frame-grab keys.
 */
package com.vv51.mvbox.svideo.core;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class Constants {
    /**
     * Paired by index with durationLabels, so 300 matches the five-minutes label; the labels
     * resolve once, when the class loads.
     */
    public static final int[] durationOptions = new int[]{300, 60, 15};
    public static final String[] durationLabels = new String[]{ResourceUtil.getString(R.string.creator_five_minutes),
            ResourceUtil.getString(R.string.creator_sixty_seconds), ResourceUtil.getString(R.string.creator_fifteen_seconds)};
    public static int shortLimit = 200000;
    public static int mediumLimit = 1000000;
    public static int longLimit = 50 * 60 * 1000;
    public static boolean enabled = false;

    public static final class SourceLabelHelper {
        /**
         * Type 1 gives "1"; any other value, 0 included, gives "2".
         */
        public static String toSourceLabel(int type) {
            return type == 1 ? "1" : "2";
        }
    }

    public static class FlagHelper {
        /**
         * Only an exact lowercase "y" is true; "Y" and null are false.
         */
        public static boolean isYes(String flag) {
            return "y".equals(flag);
        }
    }

    public enum GrabImageKey {
        COVER(true), LATE_COVER(true), FIRST_FRAME(false);

        private final boolean mIsMakeCover;

        public boolean isMakeCover() {
            return mIsMakeCover;
        }

        GrabImageKey(boolean isMakeCover) {
            mIsMakeCover = isMakeCover;
        }
    }
}
