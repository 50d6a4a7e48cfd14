/*
 * Load-more footer for a pull-to-refresh layout. It inflates a layout holding a progress bar and a
 * status text, then reacts to the layout's callbacks. The layout reports state changes through
 * onStateChanged, which shows the bar only while loading, and reports exhaustion through
 * setNoMoreData, which swaps the text between the no-more message and the in-progress message.
 * onFinish also hides the bar, so the bar is visible only from a Loading state until the next
 * finish or state change. The drag callbacks are empty, so nothing here follows the pull distance.
 */
package com.vv51.mvbox.customview.smartrefresh;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vv51.mvbox.R;

@SuppressLint("RestrictedApi")
public class HomeSVideoRefreshFooter extends LinearLayout implements RefreshFooter {
    /**
     * Both views are looked up once in initView, and every callback below uses them directly, so
     * the inflated layout must contain both ids.
     */
    private ProgressBar mPullToRefreshProgress;
    private TextView mPullToRefreshText;

    public HomeSVideoRefreshFooter(Context context) {
        super(context);
        initView(context);
    }

    public HomeSVideoRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeSVideoRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeSVideoRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Each constructor calls this after super; inflating with this as the parent attaches the
     * children directly, so the footer itself is the view handed to the refresh layout.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.my_smart_refresh_footer, this);
        mPullToRefreshProgress = findViewById(R.id.pull_to_loadmore_progress);
        mPullToRefreshText = findViewById(R.id.pull_to_refresh_text);
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style makes the footer move together with the content instead of being
        // stretched or kept behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onPulling(float percent, int offset, int footerHeight, int extendFooterHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int footerHeight, int extendFooterHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int footerHeight, int extendFooterHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendFooterHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        //结束动画
        mPullToRefreshProgress.setVisibility(View.GONE);
        // The returned 0 is the finish delay, so the layout waits no extra time after the bar is
        // hidden.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int extendFooterHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false; //是否支持水平拖动
    }

    /**
     * 监听状态的改变
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only Loading writes the text and shows the bar. LoadFinish and every other state only
        // hide the bar, so after Loading then LoadFinish the in-progress text stays on screen
        // without a spinner.
        switch (newState) { //Footer状态的改变
            case Loading:
                mPullToRefreshText.setText(R.string.my_smart_footer_in_refresh);
                //正在刷新……
                mPullToRefreshProgress.setVisibility(View.VISIBLE);
                break;
            case LoadFinish://刷新完成
                mPullToRefreshProgress.setVisibility(View.GONE);
                break;
            default:
                mPullToRefreshProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // true tells the layout the footer took the change. Passing false restores the in-progress
        // text, so a list that can load again stops showing the no-more message.
        if(noMoreData){
            mPullToRefreshText.setText(R.string.no_more_complete);
        }else{
            mPullToRefreshText.setText(R.string.my_smart_footer_in_refresh);
        }
        return true;
    }
}
