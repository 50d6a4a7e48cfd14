package com.vv51.mvbox.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its callback each time the text view (or any view) is laid out again (text or size changed), so the
 * caller can re-measure the views placed next to it.
 */
public class TextViewHelper {
    private final View textView;
    private Runnable callback;

    public TextViewHelper(View textView) {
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
