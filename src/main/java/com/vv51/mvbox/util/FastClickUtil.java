package com.vv51.mvbox.util;

import android.view.View;

/** Drops a tap that comes too soon after the last one taken. */
public class FastClickUtil {

    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long sLastClickTime;
    private static int sLastClickViewId = View.NO_ID;

    /** True when this tap comes within interval ms of the last one taken. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(FAST_CLICK_INTERVAL);
    }

    /** Same as isFastDoubleClick for taps on the same view; a tap on another view is taken. */
    public static synchronized boolean isFastDoubleClick(View view, long interval) {
        int id = view == null ? View.NO_ID : view.getId();
        if (id != sLastClickViewId) {
            sLastClickViewId = id;
            sLastClickTime = System.currentTimeMillis();
            return false;
        }
        return isFastDoubleClick(interval);
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    public static boolean isRepeatedClick() {
        return isFastDoubleClick();
    }

    /** Forgets the last tap, so the next one is taken. */
    public static synchronized void reset() {
        sLastClickTime = 0;
        sLastClickViewId = View.NO_ID;
    }
}
