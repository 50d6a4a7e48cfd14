/*
 * An overlay over the video that shows either a loading spinner or an error panel with a retry
 * button. showLoading and showError each make the view visible and switch which of the two is
 * shown. A tap on retry is forwarded to the optional OnRetryListener unless NetworkUtils reports
 * it as a fast repeat click.
 */
package com.vv51.mvbox.bigvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

/**
 * 大视频状态显示（加载 、错误等）
 */
public class BigVideoStateView extends FrameLayout implements View.OnClickListener {

    private ProgressBar progressBar;

    private LinearLayout errorLayout;
    private TextView retryText;
    private TextView errorText;

    /**
     * There is only a single listener, and until setOnRetryListener supplies one, retry taps do
     * nothing.
     */
    private OnRetryListener retryListener;

    interface OnRetryListener {
        void onRetry();
    }

    private Logger logger = Logger.getLogger(this.getClass());

    public BigVideoStateView(Context context) {
        super(context);
        init(context, null);
    }

    public BigVideoStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BigVideoStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private String getErrorMessage(int error) {
        // Error code 6 selects the network-error text, and every other code gets the generic
        // play-error text.
        if (error == 6) {
            return ResourceUtil.getString(R.string.big_video_play_net_error);
        } else {
            return ResourceUtil.getString(R.string.big_video_play_error);
        }
    }

    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_big_video_state, this);
        findViews();
    }

    private void findViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_prepare_progress);
        errorLayout = (LinearLayout) findViewById(R.id.ll_video_play_error);

        retryText = (TextView) findViewById(R.id.tv_video_play_error_retry);
        errorText = (TextView) findViewById(R.id.tv_video_play_error);
        retryText.setOnClickListener(this);
    }

    public void showError(int errorCode) {
        setVisibility(View.VISIBLE);
        errorText.setText(getErrorMessage(errorCode));

        // The color_80black background appears only with the error panel. The spinner is hidden so
        // the two states never show together.
        setBackgroundResource(R.color.color_80black);
        progressBar.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        // Resource 0 removes any background left behind by showError, so loading shows over the
        // uncovered video.
        setBackgroundResource(0);

        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the retry text is registered with this listener. A tap that isFastClick flags is
        // dropped, so quick double taps retry only once.
        if (v.getId() == R.id.tv_video_play_error_retry) {
            if (retryListener != null && !NetworkUtils.isFastClick()) {
                retryListener.onRetry();
            }
        }
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
