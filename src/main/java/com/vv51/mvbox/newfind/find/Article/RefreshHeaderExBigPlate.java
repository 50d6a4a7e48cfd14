/*
 * Variant header for a big-plate layout that stays fixed in front of the content and defers its
 * news count. showNewsTips only stores the number, and the result text animates once the refresh
 * state goes from RefreshFinish back to None. onStateChanged toggles the hint text, progress bar
 * and arrow image for each state. The empty onPulling and the short onFinish keep the parent's
 * tag-based style logic out of this header.
 */
package com.vv51.mvbox.newfind.find.Article;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class RefreshHeaderExBigPlate extends RefreshHeaderEx {

    private TextView resultText;
    /**
     * Count waiting to be shown; 0 or less means there is nothing to play. playResultAnimation
     * resets it to 0, so each count appears once.
     */
    private int pendingCount;

    public RefreshHeaderExBigPlate(Context context) {
        super(context);
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        //重写截断super.onPulling 避免状态改变样式
    }

    @Override
    public void showNewsTips(int newsCount) {
        this.pendingCount = newsCount;
    }

    /**
     * Hides the normal header widgets, then scales the result text from half to full size in 250
     * ms. Meanwhile its alpha runs 250 ms in, is held at 1 for 1500 ms and runs 250 ms out, about
     * 2 seconds in all.
     */
    public void playResultAnimation() {
        if (pendingCount > 0) {
            resultText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.find_article_news_tips), pendingCount));
            pullToRefreshText.setVisibility(View.GONE);
            pullToRefreshImage.setVisibility(View.GONE);
            pullToRefreshProgress.setVisibility(View.GONE);
            pendingCount = 0;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(resultText, "scaleX", 0.5f, 1.0f).setDuration(250);
            ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(resultText, "scaleY", 0.5f, 1.0f).setDuration(250);
            ObjectAnimator alpha0 = ObjectAnimator.ofFloat(resultText, "alpha", 0.0f, 1.0f).setDuration(250);
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(resultText, "alpha", 1.0f, 1.0f).setDuration(1500);
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(resultText, "alpha", 1.0f, 0.0f).setDuration(250);
            animatorSet.playTogether(scaleAnimX, scaleAnimY);
            animatorSet.playSequentially(alpha0, alpha1, alpha2);
            animatorSet.start();
        }
    }

    /**
     * FixedFront keeps the header drawn above the content instead of moving with it.
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    protected void initView(Context context) {
        View.inflate(context, R.layout.find_smart_refresh_header_big_plate, this);
        pullToRefreshImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        pullToRefreshProgress = (ProgressBar) findViewById(R.id.pull_to_fresh_progress);
        pullToRefreshText = (TextView) findViewById(R.id.pull_to_refresh_text);
        resultText = (TextView) findViewById(R.id.result_text);
    }

    /**
     * States not listed, such as ReleaseToRefresh, leave the widgets as they are. None and
     * PullDownToRefresh leave the image untouched.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                pullToRefreshText.setVisibility(View.GONE);
                pullToRefreshProgress.setVisibility(View.GONE);
                break;
            case Refreshing:
                pullToRefreshText.setVisibility(View.VISIBLE);
                pullToRefreshText.setText(R.string.my_smart_header_pull_in_refresh);
                pullToRefreshProgress.setVisibility(View.VISIBLE);
                break;
            case RefreshFinish:
                pullToRefreshText.setVisibility(View.GONE);
                pullToRefreshImage.setVisibility(View.GONE);
                pullToRefreshProgress.setVisibility(View.GONE);
                break;
        }
        if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
            playResultAnimation();
        }
    }

    /**
     * Returning 0 lets the layout close the header with no delay. The state then moves on to None,
     * which starts the result animation.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        getPullToRefreshProgress().setVisibility(View.GONE);
        return 0;
    }
}
