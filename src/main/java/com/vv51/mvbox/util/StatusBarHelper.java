package com.vv51.mvbox.util;

import android.app.Activity;

import com.vv51.mvbox.util.statusbar.StatusBarUtil;

/**
 * Keeps a chat screen's status bar in the style its class's StatusBarStyle asks for: the style is
 * applied each time the screen comes to the front (another screen may have changed it meanwhile).
 */
public class StatusBarHelper {

    private final Activity activity;
    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper create(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public void onStart() {
        StatusBarUtil.refreshStatusBar(activity);
    }

    public void onStop() {
        // Nothing to undo: the screen in front applies its own style.
    }
}
