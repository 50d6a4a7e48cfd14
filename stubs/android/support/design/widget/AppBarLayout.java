// Stand-in for the Design Support Library's AppBarLayout (com.android.support:design, on Google's
// repository only: not served here). The served SmartRefreshLayout kernel is built against the
// support library; this hands on to material's AppBarLayout.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(
                (com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                        (appBarLayout, verticalOffset) -> listener.onOffsetChanged(this, verticalOffset));
    }
}
