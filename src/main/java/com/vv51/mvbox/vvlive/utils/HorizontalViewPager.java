package com.vv51.mvbox.vvlive.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The show room's left-right pager (vp_show_interaction): the room's content layouts find it
 * among their parents to keep it from taking their own horizontal swipes.
 */
public class HorizontalViewPager extends ViewPager {

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
