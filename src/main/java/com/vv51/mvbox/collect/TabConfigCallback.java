package com.vv51.mvbox.collect;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;

/** How a TabFragment looks: its layout, its tab bar, and each tab's text colours. */
public interface TabConfigCallback {

    int getTabLayoutRes();

    void configureTabBar(SlidingTabLayout tabBar);

    void configureTabText(SlidingTabLayout tabBar, int position);
}
