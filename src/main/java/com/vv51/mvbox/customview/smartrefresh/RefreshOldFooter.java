/*
 * Implements a footer for the smart refresh layout that shows only a progress spinner inflated
 * from its own layout. The spinner is shown whenever the layout reports pulling or starts its load
 * animation, and it is hidden in onFinish. onStateChanged and the remaining callbacks are no-ops,
 * so state changes alone never touch it. All visibility changes go through setProgressBarShow.
 */
package com.vv51.mvbox.customview.smartrefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vv51.mvbox.R;

@SuppressLint("RestrictedApi")
public class RefreshOldFooter extends LinearLayout implements RefreshFooter {


    /**
     * This spinner is found in initView and is null if the layout lacks the id; setProgressBarShow
     * tolerates that.
     */
    private ProgressBar mProgressBarPb;

    public RefreshOldFooter(Context context) {
        super(context);
        initView(context);
    }

    public RefreshOldFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshOldFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout move the footer together with the content.
        return SpinnerStyle.Translate;
    }

    private void initView(Context context) {
        // View.inflate with this as root returns this, so the lookup searches the footer's own
        // children.
        View root = View.inflate(context, R.layout.item_refresh_footer, this);
        mProgressBarPb = root.findViewById(R.id.progressBar);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        // The layout calls this repeatedly during a drag; setProgressBarShow skips the work once
        // the spinner is already visible.
        setProgressBarShow(true);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        setProgressBarShow(true);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        setProgressBarShow(false);
        // After hiding the spinner, the layout waits 500 milliseconds before finishing the load.
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout that this footer does not present a no-more-data state.
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * A hide uses INVISIBLE rather than GONE, so the footer keeps its measured height when the
     * spinner disappears. A show changes visibility only when the spinner is not already visible.
     */
    private void setProgressBarShow(boolean isShow) {
        if (isShow) {
            if (mProgressBarPb != null && mProgressBarPb.getVisibility() != View.VISIBLE) {
                mProgressBarPb.setVisibility(View.VISIBLE);
            }
        } else {
            if (mProgressBarPb != null) {
                mProgressBarPb.setVisibility(INVISIBLE);
            }
        }
    }
}
