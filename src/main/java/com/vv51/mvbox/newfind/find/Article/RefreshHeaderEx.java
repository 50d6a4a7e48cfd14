/*
 * Pull-to-refresh header for the article list that can swap its normal white, gray-text look for a
 * blue news-count banner. showNewsTips applies the banner and fades the header in, and resetStyle
 * puts the default look back. The view's tag, read as an Integer, decides whether the banner
 * survives. A positive tag skips the reset while pulling and on a successful finish, and that
 * finish then sets the tag to -1 so the next cycle resets.
 */
package com.vv51.mvbox.newfind.find.Article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.smartrefresh.RefreshHeader;
import com.vv51.mvbox.util.ResourceUtil;

public class RefreshHeaderEx extends RefreshHeader {

    /**
     * Fade-in from transparent to opaque over 600 ms; fill-after keeps the header fully opaque
     * once the animation ends.
     */
    private AlphaAnimation fadeAnimation;

    public RefreshHeaderEx(Context context) {
        super(context);
    }

    public RefreshHeaderEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeaderEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void resetStyle() {
        setBackgroundColor(ResourceUtil.getColor(R.color.white));
        pullToRefreshText.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
        pullToRefreshText.setTextSize(13);
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        if (getTag() == null || (Integer) getTag() <= 0) {
            resetStyle();
        }
    }

    /**
     * The 500 returned is the delay in milliseconds the refresh layout waits before closing the
     * header. A failed refresh only swaps the text and keeps whatever style is current.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        getPullToRefreshProgress().setVisibility(View.GONE);
        if (success) {
            if (getTag() == null || (Integer) getTag() <= 0) {
                resetStyle();
                pullToRefreshText.setText(R.string.my_smart_header_pull_refresh_success);
            } else {
                setTag(-1);
            }
        } else {
            getTextView().setText(R.string.my_smart_header_pull_refresh_fail);
        }
        return 500;
    }

    /**
     * Uses the fadeAnimation built in initView, so it must not run before initView. The count is
     * formatted into the news-tips string.
     */
    public void showNewsTips(int newsCount) {
        getPullToRefreshProgress().setVisibility(View.GONE);
        setBackgroundColor(ResourceUtil.getColor(R.color.color_d6e9f7));
        pullToRefreshText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.find_article_news_tips), newsCount));
        pullToRefreshText.setTextSize(14);
        pullToRefreshText.setTextColor(ResourceUtil.getColor(R.color.color_2a90d8));
        startAnimation(fadeAnimation);
    }

    @Override
    protected void initView(Context context) {
        View.inflate(context, R.layout.find_smart_refresh_header, this);

        pullToRefreshImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        pullToRefreshProgress = (ProgressBar) findViewById(R.id.pull_to_fresh_progress);
        pullToRefreshText = (TextView) findViewById(R.id.pull_to_refresh_text);

        fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(600);
        fadeAnimation.setFillAfter(true);
        setAnimation(fadeAnimation);
    }
}
