/*
 * Implements a pull-down header for the smart refresh layout that consists only of a progress
 * spinner. Unlike the footer, it also reacts to state changes. The spinner shows during the
 * pulling, release, refreshing and loading states and hides on None and PullDownCanceled.
 * onPulling and onStartAnimator show it, and onFinish hides it. All visibility changes go through
 * setProgressBarShow, so repeated callbacks for the same state cost little.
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

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vv51.mvbox.R;

@SuppressLint("RestrictedApi")
public class RefreshOldHeader extends LinearLayout implements RefreshHeader {


    /**
     * This spinner is found in initView and is null if the layout lacks the id, in which case
     * every show or hide does nothing.
     */
    private ProgressBar mProgressBarPb;

    public RefreshOldHeader(Context context) {
        super(context);
        initView(context);
    }

    public RefreshOldHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshOldHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // Translate makes the layout move the header together with the content.
        return SpinnerStyle.Translate;
    }

    /**
     * Every constructor calls this, so a subclass override runs before that subclass's field
     * initialisers, and it must set mProgressBarPb for the spinner calls to have any effect.
     */
    protected void initView(Context context) {
        View root = View.inflate(context, R.layout.item_refresh_header, this);
        mProgressBarPb = root.findViewById(R.id.progressBar);
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        setProgressBarShow(false);
        // The layout keeps the header open for 500 milliseconds after the spinner is hidden.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        // This runs on every drag move. For example, a cancelled pull later reaches
        // PullDownCanceled in onStateChanged, which hides the spinner again.
        setProgressBarShow(true);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        setProgressBarShow(true);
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
        // Any other state, including the finish states, falls to default and leaves the spinner as
        // it was, so the hide from onFinish stands.
        switch (newState) {
            case None:
                setProgressBarShow(false);
                break;
            case PullDownToRefresh:
                setProgressBarShow(true);
                break;
            case ReleaseToRefresh:
                setProgressBarShow(true);
                break;
            case Refreshing:
                setProgressBarShow(true);
                break;
            case ReleaseToTwoLevel:
                setProgressBarShow(true);
                break;
            case Loading:
                setProgressBarShow(true);
                break;
            case RefreshReleased:
                setProgressBarShow(true);
                break;
            case PullDownCanceled:
                setProgressBarShow(false);
                break;
            default:
        }
    }

    /**
     * A hide uses INVISIBLE rather than GONE, so the header keeps its measured height. A show
     * skips the call when the spinner is already visible.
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
