// Stand-in for the Android Support Library's NestedScrollingChild (com.android.support, on Google's repository only: not served here). The served SmartRefreshLayout kernel
// (io.github.scwang90:refresh-layout-kernel) is built against the support library; this hands
// on to its AndroidX successor.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
