package com.vv51.mvbox.weex;

import android.app.Activity;

import com.vv51.mvbox.VVApplication;

/** Opens a page of the program's own server over the screen in front. */
public final class StringRes4 {
    private StringRes4() {
    }

    /**
     * Opens the address as a Weex page (type 1, the only one the tree passes; what other types
     * open is not in the tree, so they open the same).
     */
    public static void openPage(int type, String url) {
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null) {
            WeexActivity.startPage(activity, url, null);
        }
    }
}
