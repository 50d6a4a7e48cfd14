// Stand-in for the Android Support Library's NestedScrollingParentHelper (com.android.support, on Google's repository only: not served here). The served SmartRefreshLayout kernel
// (io.github.scwang90:refresh-layout-kernel) is built against the support library; this hands
// on to its AndroidX successor.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup view) {
        super(view);
    }
}
