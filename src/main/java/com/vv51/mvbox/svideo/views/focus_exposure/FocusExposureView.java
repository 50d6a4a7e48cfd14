/*
 * Inflates a focus indicator image and two exposure bars, and shows only one bar at a time, on the
 * left or the right, as chosen by `showLeft`. Both bars forward their changes into the single
 * `ExposureChangeListener`. The listener gets the bar's already inverted value, so it cannot tell
 * which side produced the value. Switching sides resets the newly shown bar before making it
 * visible. The hidden bar keeps its state until it is shown again.
 */
package com.vv51.mvbox.svideo.views.focus_exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import logging.Logger;

public class FocusExposureView extends LinearLayout{
    private final Logger log = Logger.getLogger(getClass());
    private ExposureChangeListener exposureListener;
    private ExposureCompensationBar leftBar;
    private ExposureCompensationBar rightBar;
    private ImageView focusView;
    private boolean showLeft = false;

    public FocusExposureView(Context context) {
        super(context);
        initView(context);
    }

    public FocusExposureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FocusExposureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with `this` as root attaches the layout's children here and returns `this`, so
        // the lookups below search this view's own children.
        View mainView = LayoutInflater.from(context).inflate(R.layout.svideo_focus_exposure_view,this);
        leftBar = mainView.findViewById(R.id.exb_exposure_left);
        rightBar = mainView.findViewById(R.id.exb_exposure_right);
        focusView = mainView.findViewById(R.id.exb_foucus);

        bindListeners();
        // `showLeft` starts false, so a new view shows a reset right bar.
        updateBarVisibility();
    }

    private void onLeftExposureChanged(int value) {
        if(exposureListener != null){
            exposureListener.onExposureChanged(value);
        }
    }

    private void onRightExposureChanged(int value) {
        if(exposureListener != null){
            exposureListener.onExposureChanged(value);
        }
    }

    private void bindListeners() {
        // Both sides end in the same callback. The two private handlers exist separately but
        // forward identically.
        leftBar.setOnSeekBarChangeListener(value -> onLeftExposureChanged(value));
        rightBar.setOnSeekBarChangeListener(value -> onRightExposureChanged(value));
    }

    private void updateBarVisibility() {
        // If the layout lacks either bar id, visibility is left untouched.
        if(rightBar != null && leftBar != null) {
            if (showLeft) {
                leftBar.reset();
                rightBar.setVisibility(GONE);
                leftBar.setVisibility(VISIBLE);
            } else {
                rightBar.reset();
                leftBar.setVisibility(GONE);
                rightBar.setVisibility(VISIBLE);
            }
        }
    }

    public float getFocusViewHeight(){
        // Reads the laid-out size, so it returns 0 until the focus image has gone through layout.
        return focusView.getHeight();
    }

    public float getFocusViewWidth(){
        return focusView.getWidth();
    }

    /**
    * 设置曝光回调监听
    */
    public void setExposureChangeListener(ExposureChangeListener exposureChangeListener) {
        exposureListener = exposureChangeListener;
    }

    /**
    * 是否显示左边的曝光调节bar
    */
    public void setShowLeft(boolean show){
        this.showLeft = show;
        updateBarVisibility();
    }

    public interface ExposureChangeListener {
        /**
         * 曝光变化
         */
        void onExposureChanged(int value);
    }
}
