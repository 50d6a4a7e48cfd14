package com.vv51.mvbox.player.semiworksplayer;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Tells a screen when the soft keyboard comes up (with its height) and goes down. */
public final class SoftKeyboardHelper {

    public interface SoftKeyboardListener {
        void onSoftKeyboardShown(int height);

        void onSoftKeyboardHidden(int height);
    }

    private SoftKeyboardHelper() {
    }

    /** The keyboard counts as up while it covers more than a quarter of the window. */
    public static void observe(Activity activity, SoftKeyboardListener listener) {
        View root = activity.getWindow().getDecorView();
        final int[] lastHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getHeight() - visible.bottom;
            boolean shown = height > root.getHeight() / 4;
            boolean wasShown = lastHeight[0] > root.getHeight() / 4;
            if (shown != wasShown) {
                if (shown) {
                    listener.onSoftKeyboardShown(height);
                } else {
                    listener.onSoftKeyboardHidden(lastHeight[0]);
                }
            }
            lastHeight[0] = height;
        });
    }
}
