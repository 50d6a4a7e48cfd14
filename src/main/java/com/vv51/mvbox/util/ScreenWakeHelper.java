/*
 * Holds one shared screen-bright wake lock, made from the application context on the first acquire
 * and reused by every later acquire and release.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.os.PowerManager;

import appcontext.AppContextProvider;

/** Keeps the screen on while a room screen lives: acquire in onCreate, release in onDestroy. */
public final class ScreenWakeHelper {

    /**
     * Null until the first acquire creates it; it is then kept for the life of the process.
     */
    private static PowerManager.WakeLock sWakeLock;

    private ScreenWakeHelper() {
    }

    public static synchronized void acquire() {
        if (sWakeLock == null) {
            PowerManager pm = (PowerManager) AppContextProvider.getContext().getSystemService(Context.POWER_SERVICE);
            sWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "mvbox:room_screen");
        }
        // A WakeLock counts acquires by default, so each acquire needs its own release.
        sWakeLock.acquire();
    }

    public static synchronized void release() {
        // Skips release before any acquire, or once all acquires are released.
        if (sWakeLock != null && sWakeLock.isHeld()) {
            sWakeLock.release();
        }
    }
}
