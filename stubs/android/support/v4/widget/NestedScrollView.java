// Stand-in for the Android Support Library's NestedScrollView (com.android.support, on Google's repository only: not served here). The served SmartRefreshLayout kernel
// (io.github.scwang90:refresh-layout-kernel) is built against the support library; this hands
// on to its AndroidX successor.
// The kernel only tests views against it (and calls what androidx.core.widget.NestedScrollView has).
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
