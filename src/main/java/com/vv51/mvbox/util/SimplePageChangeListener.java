package com.vv51.mvbox.util;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager page listener for those that need only some of its calls. */
public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
