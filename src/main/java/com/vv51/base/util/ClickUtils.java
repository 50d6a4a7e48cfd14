package com.vv51.base.util;

import android.content.Context;
import android.view.View;

/** Click helpers: repeated taps within a short interval count once. */
public class ClickUtils {

    private static final long FAST_CLICK_INTERVAL = 500;

    private static long sLastClickTime;

    /** True when the previous click came less than the interval ago; the time is then kept. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime < FAST_CLICK_INTERVAL;
        if (!fast) {
            sLastClickTime = now;
        }
        return fast;
    }

    /** Sets the listener so that fast repeated clicks on the view are dropped. */
    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            if (!isFastClick()) {
                listener.onClick(v);
            }
        });
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
