package com.vv51.mvbox.util;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Tells its callback each time the text view is laid out again (text or size changed), so the
 * caller can re-measure the views placed next to it.
 */
public class TextViewHelper {
    private final TextView textView;
    private Runnable callback;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void apply() {
        if (textView == null) {
            return;
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
