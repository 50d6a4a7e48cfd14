// Stand-in for the Android Support Library's ViewPager (com.android.support, on Google's repository only: not served here). The served SmartRefreshLayout kernel
// (io.github.scwang90:refresh-layout-kernel) is built against the support library; this hands
// on to its AndroidX successor.
// The kernel only tests views against it (and calls what androidx.viewpager.widget.ViewPager has).
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
