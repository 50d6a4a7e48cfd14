package com.vv51.mvbox.vpian.bean;

/**
 * Where the user left a cover in the crop page, so that editing the cover again opens it the same:
 * the image's scale, the point of the image (as fractions of its width and height) under the
 * crop region's centre, and the size of the source picture it was made for.
 */
public class CoverEditSnapshot {
    private float scale;
    private float centerX;
    private float centerY;
    private int sourceWidth;
    private int sourceHeight;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(int sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceHeight = sourceHeight;
    }
}
