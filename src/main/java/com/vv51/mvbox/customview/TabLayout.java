/*
 * Adds nothing to Material's TabLayout; the three constructors only forward to it, so the view can
 * be built in code or inflated from XML, with or without a default style attribute.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The program's tab strip: Material's TabLayout (tabs, selection listener, setupWithViewPager).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
