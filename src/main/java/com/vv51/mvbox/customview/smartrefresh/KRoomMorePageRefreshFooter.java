/*
 * Footer view that a pull-to-refresh layout uses while loading more items. It inflates its own
 * layout with a progress bar and a text line, and the layout drives it through callbacks.
 * onStateChanged makes the bar visible only when the new state is Loading, and onFinish hides it
 * again. setNoMoreData switches the text between an end-of-list message and the in-progress
 * message. The pull and release callbacks are empty, so the footer does not react to drag
 * distance.
 */
package com.vv51.mvbox.customview.smartrefresh;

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

public class KRoomMorePageRefreshFooter extends LinearLayout implements RefreshFooter {
    /**
     * Bound in initView; the callbacks dereference them without checks, so both ids must exist in
     * the inflated layout.
     */
    private ProgressBar mPullToRefreshProgress;
    private TextView mPullToRefreshText;

    public KRoomMorePageRefreshFooter(Context context) {
        super(context);
        initView(context);
    }

    public KRoomMorePageRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KRoomMorePageRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KRoomMorePageRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Shared by all four constructors, after the LinearLayout is built. Inflating into this
     * attaches the children directly, which is why getView can return the footer itself.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.layout_kroom_more_page_refresh_footer, this);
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
        // With Translate, the footer slides in with the content as it scrolls up, not drawn
        // underneath it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }
    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        //结束动画
        mPullToRefreshProgress.setVisibility(View.GONE);
        // The returned 0 means no extra finish time is requested from the layout.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false; //是否支持水平拖动
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Loading sets the in-progress text and shows the bar. Every other new state, LoadFinish
        // included, only hides the bar and leaves whatever text was last set.
        switch (newState) { //Footer状态的改变
            case Loading:
                mPullToRefreshText.setText(R.string.my_smart_footer_in_refresh);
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
        // The boolean picks one of two fixed strings. true is always returned to signal that the
        // footer handled the change.
        if(noMoreData){
            mPullToRefreshText.setText(R.string.no_more_complete2);
        }else{
            mPullToRefreshText.setText(R.string.my_smart_footer_in_refresh);
        }
        return true;
    }
}
