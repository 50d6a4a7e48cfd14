package com.vv51.mvbox.selfview.verticalrotation;

import android.view.View;

/**
 * Feeds a VerticalMarqueeView: it makes the marquee's two child views, which take turns showing
 * the items.
 */
public interface VerticalMarqueeAdapter {

    /**
     * Creates the two child views and adds them to the marquee.
     */
    void createView(VerticalMarqueeView marqueeView);

    View getChildView1();

    View getChildView2();

    int getCount();

    /**
     * Shows the item at position in the child view.
     */
    void setupUI(int position, View childView);
}
