// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh internal.LoadingLayout (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// The header or footer shown while pulling and refreshing, built in code: a progress bar, a
// label and the last-updated text, kept at the edge next to the list.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final LinearLayout inner;
    private final ProgressBar progress;
    private final TextView label;
    private final TextView subLabel;
    private final CharSequence pullLabel;
    private final CharSequence refreshingLabel = "Loading...";
    private final CharSequence releaseLabel = "Release to refresh";

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context);
        pullLabel = mode == PullToRefreshBase.Mode.PULL_FROM_END ? "Pull up to load more" : "Pull down to refresh";
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        inner = new LinearLayout(context);
        inner.setGravity(Gravity.CENTER);
        inner.setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        inner.addView(progress, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        label.setText(pullLabel);
        subLabel = new TextView(context);
        subLabel.setVisibility(GONE);
        texts.addView(label);
        texts.addView(subLabel);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        inner.addView(texts, textParams);
        // The header's content sits at its bottom edge (next to the list), the footer's at its top.
        addView(inner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM));
    }

    /** The height of what is shown, the distance to pull before a release refreshes. */
    public final int getContentSize() {
        return inner.getHeight();
    }

    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            requestLayout();
        }
    }

    public final void pullToRefresh() {
        label.setText(pullLabel);
    }

    public final void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    public final void refreshing() {
        label.setText(refreshingLabel);
        progress.setVisibility(VISIBLE);
    }

    public final void reset() {
        label.setText(pullLabel);
        progress.setVisibility(GONE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subLabel.setText(label);
        subLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }
}
