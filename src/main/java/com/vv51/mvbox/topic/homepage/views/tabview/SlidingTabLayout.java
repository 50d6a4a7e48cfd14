package com.vv51.mvbox.topic.homepage.views.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The topic pages' tab bar: the program's sliding tabs with the current tab's title larger and in
 * its own colour, a padding on each tab and a space kept free at the right end (where the topic
 * list's filter button sits). refreshTabState applies them to the pager's current tab.
 */
public class SlidingTabLayout extends com.vv51.mvbox.customview.showview.SlidingTabLayout {

    private int titleTextSize = 16;
    private int selectedTitleTextSize = 16;
    private int tabPaddingDips = -1;
    private int selectedColor;
    private int normalColor;
    private boolean colorsSet;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTitleTextSize(int titleTextSize) {
        super.setTitleTextSize(titleTextSize);
        this.titleTextSize = titleTextSize;
    }

    public void setSelectedTitleTextSize(int size) {
        selectedTitleTextSize = size;
    }

    public void setTabViewPaddingDips(int dips) {
        tabPaddingDips = dips;
    }

    public void setRightSpaceInDp(int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        setPadding(getPaddingLeft(), getPaddingTop(), px, getPaddingBottom());
        setClipToPadding(false);
    }

    public void setTabTextColor(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        colorsSet = true;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        refreshTabState();
    }

    /** Sizes, colours and pads the tabs for the pager's current page. */
    public void refreshTabState() {
        ViewPager pager = getCurViewPager();
        if (pager == null) {
            return;
        }
        int current = pager.getCurrentItem();
        if (tabPaddingDips >= 0) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingDips, getResources().getDisplayMetrics());
            for (int i = 0; i < getTabCount(); i++) {
                View tab = getTabViewByPosition(i);
                if (tab != null) {
                    tab.setPadding(px, tab.getPaddingTop(), px, tab.getPaddingBottom());
                }
            }
        }
        setTabViewTextSize(current, selectedTitleTextSize, titleTextSize);
        if (colorsSet) {
            setTabViewTextColor(current, selectedColor, normalColor);
        }
        setTabViewSelected(current);
    }
}
