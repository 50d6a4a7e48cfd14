package com.vv51.mvbox.vpian.crop;

import android.content.Context;

/**
 * The cover crop's frame: the crop frame that, for an article cover, shows the crop region's
 * width to height ratio (such as 16:9) in its corner badge.
 */
public class ImageCropView extends com.vv51.mvbox.selfview.ImageCropView {

    private boolean articleCover;
    private int horizontalPadding;
    private int rectHeight = -1;

    public ImageCropView(Context context) {
        super(context);
    }

    public void setArticleCover(boolean isArticleCover) {
        articleCover = isArticleCover;
        setEnableRatioText(isArticleCover);
        updateRatioText();
    }

    @Override
    public void setHorizontalPadding(int horPadding) {
        super.setHorizontalPadding(horPadding);
        horizontalPadding = horPadding;
        updateRatioText();
    }

    @Override
    public void setRectHeight(int height) {
        super.setRectHeight(height);
        rectHeight = height;
        updateRatioText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRatioText();
    }

    private void updateRatioText() {
        int width = getWidth() - horizontalPadding * 2;
        if (!articleCover || width <= 0) {
            return;
        }
        // as the frame draws it: a region height of 0 or less is square
        int height = rectHeight > 0 ? rectHeight : width;
        setRatioText(ratioText(width, height));
        invalidate();
    }

    /** The ratio in small whole numbers (1000 by 562 is 16:9), else with one decimal (1.8:1). */
    static String ratioText(int width, int height) {
        for (int h = 1; h <= 20; h++) {
            float w = (float) width * h / height;
            int rounded = Math.round(w);
            if (rounded > 0 && rounded <= 40 && Math.abs(w - rounded) < 0.02f * h) {
                return rounded + ":" + h;
            }
        }
        return String.format(java.util.Locale.US, "%.1f:1", (float) width / height);
    }
}
