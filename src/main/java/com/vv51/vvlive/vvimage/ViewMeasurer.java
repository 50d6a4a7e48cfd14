/*
 * Works out an image view's size: the view passes its measure specs to measure, then reads
 * getWidth and getHeight. After setImageSize gives a positive size, the result keeps the image's
 * aspect ratio; before that, the default size for the specs is used.
 */
package com.vv51.vvlive.vvimage;

import android.view.View;

/**
 * Measures an image view: the largest size with the image's aspect ratio that fits what the parent
 * allows (the whole allowed size until the image size is known).
 */
public class ViewMeasurer {

    private final View view;
    private int imageWidth;
    private int imageHeight;
    private int width;
    private int height;

    public ViewMeasurer(View view) {
        this.view = view;
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (imageWidth <= 0 || imageHeight <= 0) {
            width = View.getDefaultSize(view.getMinimumWidth(), widthMeasureSpec);
            height = View.getDefaultSize(view.getMinimumHeight(), heightMeasureSpec);
            return;
        }
        // Width is the limit when the allowed ratio is no wider than the image's. The ratios are
        // compared by cross-multiplying in long, with no division. E.g. 1000x500 allowed, image
        // 400x300: 300000 > 200000, so height binds and width is 500*400/300 = 666.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                || (long) maxWidth * imageHeight <= (long) maxHeight * imageWidth) {
            width = maxWidth;
            height = (int) ((long) maxWidth * imageHeight / imageWidth);
        } else {
            height = maxHeight;
            width = (int) ((long) maxHeight * imageWidth / imageHeight);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
