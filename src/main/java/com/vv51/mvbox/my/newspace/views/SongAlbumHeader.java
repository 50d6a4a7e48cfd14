/*
 * Customises the classic pull-to-refresh header so that its title, last-update text and progress
 * icon stay hidden at rest and appear only while the user pulls or a refresh runs. onStateChanged
 * shows or hides these views and sets the text for each refresh state. When a refresh ends,
 * onFinish stops the progress animation and shows the finish or failure text. It then hides the
 * views again after the same delay it returns to the refresh layout.
 */
package com.vv51.mvbox.my.newspace.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Date;

public class SongAlbumHeader extends ClassicsHeader {
    public SongAlbumHeader(Context context) {
        super(context);
        hideLoadingViews();
    }

    public SongAlbumHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideLoadingViews();
    }

    public SongAlbumHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideLoadingViews();
    }

    /**
     * Called from each constructor after super, so the header starts with nothing visible.
     */
    private void hideLoadingViews() {
        mTitleText.setVisibility(View.GONE);
        mLastUpdateText.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
    }

    private void hideLoadingViewsDelayed() {
        mTitleText.setVisibility(View.GONE);
        mLastUpdateText.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mProgressDrawable != null) {
            mProgressDrawable.stop();
        } else {
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            } else {
                mProgressView.animate().rotation(0).setDuration(300);
            }
        }
        mProgressView.setVisibility(GONE);
        if (success) {
            mTitleText.setText(mTextFinish);
            if (mLastTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(mTextFailed);
        }
        // Posted on mTitleText, so the hiding runs on the main thread after the returned delay.
        mTitleText.postDelayed(this::hideLoadingViewsDelayed, mFinishDuration);
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownCanceled:
                mTitleText.setVisibility(GONE);
                mLastUpdateText.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                break;
            case PullDownToRefresh:
                mLastUpdateText.setVisibility(VISIBLE);
                mTitleText.setVisibility(VISIBLE);
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                // 显示加载图标
                mTitleText.setText(mTextRefreshing);
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                // mArrowView turns to 180 degrees here. It goes back to 0 in PullDownToRefresh and
                // ReleaseToTwoLevel.
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                mArrowView.animate().rotation(0);
                break;
            case Loading:
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                mLastUpdateText.setVisibility(VISIBLE);
                mTitleText.setText(mTextLoading);
                break;
            default:
                break;
        }
    }
}
