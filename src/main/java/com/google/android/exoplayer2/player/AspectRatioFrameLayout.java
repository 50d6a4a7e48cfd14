package com.google.android.exoplayer2.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the video surface at the video's aspect ratio (turned by a rotation of 90 or 270 degrees
 * that the decoder did not apply), inside the space its parent gives.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;

    private float aspectRatio;
    private int rotation;
    private int resizeMode = RESIZE_MODE_FIT;
    private boolean drawingReady;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public void setAspectRatio(float widthHeightRatio, int rotation) {
        if (aspectRatio != widthHeightRatio || this.rotation != rotation) {
            aspectRatio = widthHeightRatio;
            this.rotation = rotation;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public void setDrawingReady(boolean drawingReady) {
        this.drawingReady = drawingReady;
    }

    public boolean isDrawingReady() {
        return drawingReady;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float ratio = (rotation == 90 || rotation == 270) ? 1f / aspectRatio : aspectRatio;
        float viewRatio = (float) width / height;
        if (resizeMode == RESIZE_MODE_FIXED_WIDTH || (resizeMode == RESIZE_MODE_FIT && ratio > viewRatio)) {
            height = (int) (width / ratio);
        } else {
            width = (int) (height * ratio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
