// Stand-in for the Android Support Library's ScrollingView (com.android.support, on Google's repository only: not served here). The served SmartRefreshLayout kernel
// (io.github.scwang90:refresh-layout-kernel) is built against the support library; this hands
// on to its AndroidX successor.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
