/*
 * Hosts a crop-style OverlayView inflated from a layout and styled as a dashed frame with a grey
 * grid and tinted fill; the public setters pass straight through to it.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ucrop.view.OverlayView;
import com.vv51.mvbox.util.ResourceUtil;

public class WindowOverlayView extends FrameLayout {

    private OverlayView mCropOverlayView;

    public WindowOverlayView(Context context) {
        this(context, null);
    }

    public WindowOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupOverlay(context, attrs);
    }

    private void setupOverlay(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_window_overlay_view, this);
        mCropOverlayView = findViewById(R.id.window_overlay_view);
        // Reads the crop view's attributes from this view's XML so they apply to the inner
        // overlay; the array is recycled once processed.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        mCropOverlayView.processStyledAttributes(a);
        a.recycle();
        /** 虚线样式*/
        mCropOverlayView.setPathEffect(new DashPathEffect(new float[]{10,8},10));
        mCropOverlayView.setCropGridColor(ResourceUtil.getColor(R.color.ffeeeeee));
        mCropOverlayView.setCropFrameFillColor(ResourceUtil.getColor(R.color.color_mic_cover));
    }

    public void setCalculateBounds(boolean calculateBounds) {
        mCropOverlayView.setCalculateBounds(calculateBounds);
    }

    public void setCropGridColumnCount(int cropGridColumnCount) {
        mCropOverlayView.setCropGridColumnCount(cropGridColumnCount);
    }

    public void setCropGridRowCount(int cropGridRowCount) {
        mCropOverlayView.setCropGridRowCount(cropGridRowCount);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mCropOverlayView.setTargetAspectRatio(targetAspectRatio);
    }
}
