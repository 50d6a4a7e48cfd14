package com.vv51.mvbox.design.window;

/** One text element of a design window: the view it fills, its text, look and gravity, and its click listener. */
public class DesignItem {

    private int viewId;
    private CharSequence text;
    private int textAppearance;
    private int gravity;
    private WindowClickListener clickListener;

    public int getViewId() {
        return viewId;
    }

    public CharSequence getText() {
        return text;
    }

    public int getTextAppearance() {
        return textAppearance;
    }

    public int getGravity() {
        return gravity;
    }

    public WindowClickListener getClickListener() {
        return clickListener;
    }
}
