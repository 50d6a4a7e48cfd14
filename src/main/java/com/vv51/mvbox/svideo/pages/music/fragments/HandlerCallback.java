package com.vv51.mvbox.svideo.pages.music.fragments;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows and hides a music row's operate panel. The panel sits at the row's end pushed out by a
 * negative right margin; showing brings the margin to 0 so the panel slides in, hiding puts the
 * margin the row gave it back. Without animation the margin is set at once.
 */
public final class HandlerCallback {

    private static final long DURATION_MS = 200;

    /** Each panel's own (hidden) margin, as its row laid it out. */
    private static final Map<View, Integer> hiddenMargins = new WeakHashMap<>();

    private HandlerCallback() {
    }

    public static void show(View panel, boolean lastPage, boolean immediate) {
        show(panel, immediate);
    }

    public static void hide(View panel, boolean lastPage, boolean immediate) {
        hide(panel, immediate);
    }

    public static void show(View panel, boolean immediate) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) panel.getLayoutParams();
        if (!hiddenMargins.containsKey(panel)) {
            hiddenMargins.put(panel, params.rightMargin);
        }
        moveTo(panel, 0, immediate);
    }

    public static void hide(View panel, boolean immediate) {
        Integer margin = hiddenMargins.get(panel);
        if (margin != null) {
            moveTo(panel, margin, immediate);
        }
    }

    private static void moveTo(View panel, int rightMargin, boolean immediate) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) panel.getLayoutParams();
        if (immediate) {
            params.rightMargin = rightMargin;
            panel.setLayoutParams(params);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(params.rightMargin, rightMargin);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            params.rightMargin = (int) animation.getAnimatedValue();
            panel.setLayoutParams(params);
        });
        animator.start();
    }
}
