package com.vv51.base.util;

import android.view.View;

import com.vv51.mvbox.util.FastClickUtil;

/** A view's tap listener that takes no second tap on the same view in quick succession. */
public final class ViewClickHelper {

    private static final long INTERVAL = 500;

    private ViewClickHelper() {
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (!FastClickUtil.isFastDoubleClick(v, INTERVAL)) {
                listener.onClick(v);
            }
        });
    }
}
