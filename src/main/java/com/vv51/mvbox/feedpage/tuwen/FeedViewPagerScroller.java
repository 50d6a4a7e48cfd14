package com.vv51.mvbox.feedpage.tuwen;

import android.content.Context;
import android.widget.Scroller;

/**
 * The scroller a feed picture pager puts in place of ViewPager's own, so the time a page takes to
 * slide can be set: {@link #setScrollDuration(int)} fixes it; until then the pager's own durations stand.
 */
public class FeedViewPagerScroller extends Scroller {
    private int duration = -1;

    public FeedViewPagerScroller(Context context) {
        super(context);
    }

    /** Every later page slide takes this many milliseconds. */
    public void setScrollDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration >= 0 ? this.duration : duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (duration >= 0) {
            super.startScroll(startX, startY, dx, dy, duration);
        } else {
            super.startScroll(startX, startY, dx, dy);
        }
    }
}
