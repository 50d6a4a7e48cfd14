/*
 * Load-more footer whose text color, text size and no-more message can be set from XML attributes
 * or at run time. Each constructor reads the attributes first in initVariable and then inflates
 * the views in initView, which applies the stored color and size. After that, the pull-to-refresh
 * layout drives it through callbacks. onStateChanged shows the progress bar only in Loading,
 * onFinish hides it, and setNoMoreData shows either the stored no-more message or the in-progress
 * text. The drag callbacks are empty.
 */
package com.vv51.mvbox.customview.smartrefresh;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * 自定义Footer视图
 */
@SuppressLint("RestrictedApi")
public class RefreshFooter extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshFooter {
    /**
     * The class shares its simple name with the library interface, which is why the implements
     * clause is fully qualified.
     */
    private ProgressBar pullToRefreshProgress;
    private TextView pullToRefreshText;

    /**
     * The message shown when setNoMoreData(true) is called. It is never empty after initVariable,
     * and setPullToRefreshNoMoreTextContent can replace it.
     */
    private String mPullToRefreshNoMoreTextContent;
    private int mPullToRefreshTextColor;
    private int mPullToRefreshTextSize;

    /**
     * Null attrs make every attribute fall back to its resource default.
     */
    public RefreshFooter(Context context) {
        super(context);
        initVariable(null);
        initView(context);
    }

    public RefreshFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVariable(attrs);
        initView(context);
    }

    public RefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVariable(attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RefreshFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVariable(attrs);
        initView(context);
    }

    /**
     * This must run before initView, because initView reads the color and size fields to style the
     * text view.
     */
    private void initVariable(AttributeSet attrs){
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RefreshFooter);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            mPullToRefreshTextColor = a.getColor(R.styleable.RefreshFooter_pullToRefreshTextColor, context.getResources().getColor(R.color.theme_text_color_gray));
            mPullToRefreshTextSize = a.getDimensionPixelSize(R.styleable.RefreshFooter_pullToRefreshTextSize, context.getResources().getDimensionPixelSize(R.dimen.live_hot_countdown));
            mPullToRefreshNoMoreTextContent = a.getString(R.styleable.RefreshFooter_pullToRefreshNoMoreTextContent);
        } finally {
            a.recycle();
        }
        //默认为 StringRes2.no_more
        if(StringUtils.isEmpty(mPullToRefreshNoMoreTextContent)){
            // A missing or empty attribute value falls back to the no_more string resource.
            mPullToRefreshNoMoreTextContent = ResourceUtil.getString(R.string.no_more);
        }
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.my_smart_refresh_footer, this);
        pullToRefreshProgress = findViewById(R.id.pull_to_loadmore_progress);
        pullToRefreshText = findViewById(R.id.pull_to_refresh_text);
        //设置文字颜色和尺寸
        pullToRefreshText.setTextColor(mPullToRefreshTextColor);
        // The size was read as a pixel dimension, so it is applied in pixel units to avoid scaling
        // it a second time.
        pullToRefreshText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPullToRefreshTextSize);
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The footer moves together with the content as it scrolls.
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
        pullToRefreshProgress.setVisibility(View.GONE);
        // The returned 0 asks for no extra finish time after the bar is hidden.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int extendFooterHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false; //是否支持水平拖动
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only Loading resets the text and shows the bar. Every other state just hides the bar and
        // keeps the current text, such as a no-more message.
        switch (newState) { //Footer状态的改变
            case Loading:
                pullToRefreshText.setText(R.string.my_smart_footer_in_refresh);
                //正在刷新……
                pullToRefreshProgress.setVisibility(View.VISIBLE);
                break;
            case LoadFinish://刷新完成
                pullToRefreshProgress.setVisibility(View.GONE);
                break;
            default:
                pullToRefreshProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * 设置“没有更多内容”文字
     */
    public void setPullToRefreshNoMoreTextContent(String mPullToRefreshNoMoreTextContent) {
        // The new text is displayed at once and is also kept for later setNoMoreData(true) calls.
        this.mPullToRefreshNoMoreTextContent = mPullToRefreshNoMoreTextContent;
        pullToRefreshText.setText(mPullToRefreshNoMoreTextContent);
    }

    /**
     * 设置文字颜色
     */
    public void setPullToRefreshTextColor(int mPullToRefreshTextColor) {
        this.mPullToRefreshTextColor = mPullToRefreshTextColor;
        // The stored color is kept even when the text view is null, so nothing is lost before
        // initView.
        if(pullToRefreshText != null){
            pullToRefreshText.setTextColor(mPullToRefreshTextColor);
        }
    }

    /**
     * 设置没有更多数据
     * @param noMoreData 是否没有更多数据
     * @return true = view的状态将被改变
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // true shows the stored message and false restores the in-progress text. The method always
        // reports true.
        if(noMoreData){
            pullToRefreshText.setText(mPullToRefreshNoMoreTextContent);
        }else{
            pullToRefreshText.setText(R.string.my_smart_footer_in_refresh);
        }
        return true;
    }
}
