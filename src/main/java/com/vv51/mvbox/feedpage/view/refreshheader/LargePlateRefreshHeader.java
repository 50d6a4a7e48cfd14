/*
 * A pull-to-refresh header with a Lottie progress view and a label that fade in as the pull grows.
 * Past 1.3 times its height, the header is pinned. onPulling and onReleasing drive alpha and
 * progress. onStateChanged finishes a refresh at once on Refreshing, and on RefreshReleased it
 * zeroes the rebound duration and passes the stored offset to the layout. On RefreshFinish it
 * restores a 250 ms rebound. resetRebound casts the layout to LargePlateSmartRefreshLayout, so
 * this header must be hosted by one.
 */
package com.vv51.mvbox.feedpage.view.refreshheader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vv51.mvbox.R;

import logging.Logger;

@SuppressLint("RestrictedApi")
public class LargePlateRefreshHeader extends FrameLayout implements RefreshHeader {

    private final Logger logger = Logger.forClass(getClass());
    private LottieAnimationView progressView;
    protected TextView pullText;

    /**
     * The last pull offset, capped at 1.3 times the header height. It is handed to the layout on
     * release.
     */
    private int offset;
    private RefreshState state;

    public LargePlateRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public LargePlateRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LargePlateRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        inflate(context, R.layout.large_plate_smart_refresh_header, this);
        progressView = findViewById(R.id.iv_refresh);
        pullText = findViewById(R.id.pull_to_refresh_text);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        logger.debug("onInitialized:");
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        //下拉
        logger.debug("onPulling:percent=" + percent + ":offset=" + offset + ":height=" + height);
        // For example, with height=100 the cap is 130. An offset of 150 is clamped to 130, the
        // header is translated by 130 and progress resets to 0, with no alpha update.
        float translationHeight = height*1.3f;
        if(offset > translationHeight){
            offset = (int) translationHeight;
            setTranslationY(offset);
            this.offset = offset;
            progressView.setProgress(0);
        }else {
            // Within the cap, for example an offset of 100 with a cap of 130, only alpha and
            // progress change.
            this.offset = offset;
            updateAlpha(offset, translationHeight);
        }

    }

    /**
     * The release offset updates alpha and progress but is not stored in this.offset.
     */
    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        //释放
        updateContentAlpha(offset, height*1.3f);
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        //释放
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returning 0 asks the layout for no extra delay after finishing.
        return 0;
    }

    private void resetRebound(RefreshLayout layout){
        ((SmartRefreshLayout)layout).setReboundDuration(0);
        ((LargePlateSmartRefreshLayout) layout).setHeaderOffset(offset);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        logger.debug("onStateChanged:newState=" + newState);
        state = newState;
        // The label text is reset on every state change.
        pullText.setText(R.string.pull_to_refresh_pull_label_lage_plate);
        switch (newState) {
            default:
                // In all other states the label starts fully transparent, and updateContentAlpha
                // raises it later.
                pullText.setAlpha(0);
                pullText.setVisibility(VISIBLE);
                progressView.setVisibility(VISIBLE);
                break;
            case Refreshing:
                // The refresh is finished immediately with zero delay, so the Refreshing state is
                // left at once.
                refreshLayout.finishRefresh(0);
                break;
            case RefreshReleased:
                // The rebound duration is zeroed and the stored offset is handed to the layout
                // before it animates back.
                resetRebound(refreshLayout);
                break;
            case RefreshFinish:
                ((SmartRefreshLayout)refreshLayout).setReboundDuration(250);
                break;
        }
    }

    /**
     * 更新alpha值
     */
    private void updateAlpha(int offset, float height){
        updateContentAlpha(offset, height);
    }

    /**
     * Both views stay hidden below one third of the given height. Above that, alpha and progress
     * grow linearly over the next two thirds. For example, height 130 gives a third of about
     * 43.33. At offset 100, diff is about 56.67 and the span is about 86.67, so the ratio is about
     * 0.6538, which rounds to 0.65. An offset of 130 gives 1.
     */
    private void updateContentAlpha(int offset, float height){
        height = height/3;
        if(offset < height){
            pullText.setAlpha(0);
            progressView.setAlpha(0);
            return;
        }else {
            progressView.setAlpha(1);
        }
        float diff = offset - height;
        float maxHeight = height*2;
        // The ratio is rounded to two decimal places, then clamped to the range 0 to 1.
        float alphaValue = Math.round(diff / maxHeight * 100.0) / 100f;
        logger.debug("updateContentView:alphaValue=" + alphaValue);
        if(alphaValue < 0){
            alphaValue = 0;
        }
        if(alphaValue > 1){
            alphaValue = 1;
        }
        progressView.setProgress(alphaValue);
        pullText.setAlpha(alphaValue);
    }


    public TextView getTextView(){
        return pullText;
    }

    public RefreshState getStateCurrent(){
        return state;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }
}
