// Stand-in for zhpan's BannerViewPager (io.github.zhpanvip:bannerviewpager; no version is
// served). The program only finds it in a layout and keeps it in a view binding, so it is a
// plain RelativeLayout that lays out whatever it holds.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BannerViewPager<T> extends RelativeLayout {
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
