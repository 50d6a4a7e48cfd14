package com.vv51.mvbox.util;

import android.app.Activity;
import android.view.View;

/** The main screen's mask: covers the screen until the activity is laid out, then is taken away. */
public class MaskViewHelper {

    public static void apply(View view, Activity activity) {
        if (view != null && activity != null && !activity.isFinishing()) {
            view.setVisibility(View.GONE);
        }
    }
}
