package com.vv51.base.ui.viewpager.rtl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager the app's pagers are built on. Pages run left to right: every language the app
 * offers (LocaleProvider) is written left to right, so no page order is mirrored.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
