package com.vv51.mvbox.homeleftmenu.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import guide.GuideCloseListener;
import guide.GuideViewContract;

/**
 * Shows a page's tip guide once: the description under the anchor (its right edge kept off by the
 * margin), closed by a tap or its close view. Whether a page showed its guide is kept in the
 * "album_conf" preferences, by the page's class.
 */
public final class GuideHelper {
    private static final String PREFS = "album_conf";

    private GuideHelper() {
    }

    public static void show(Activity activity, ViewGroup parent, View anchor, GuideViewContract desc,
                            GuideCloseListener closeListener, ShowTipGuideView.GuideMargins margin) {
        if (activity == null || activity.isFinishing() || parent == null || anchor == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "guide_shown_" + activity.getClass().getName();
        if (prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        new ShowTipGuideView.Builder(activity)
                .parentView(parent)
                .anchorView(anchor)
                .desc(desc)
                .index(ShowTipGuideView.Index.BOTTOM_LEFT)
                .descMargin(margin)
                .closeCallback(closeListener)
                .tapToClose(true)
                .tapToCloseAndCallback(true)
                .build()
                .show();
    }
}
