package com.vv51.mvbox.selfview.playerbackground.screen;

/**
 * The box a discover video is laid out in: its size, how the video is clipped in it, whether it
 * sits at the top, and its top and bottom margins.
 */
public class DiscoverScreenSizeEntry {

    private float width;
    private float height;
    private int clipType;
    private boolean layoutTop;
    private int marginTop;
    private int marginBottom;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setClipType(int clipType) {
        this.clipType = clipType;
    }

    public boolean isLayoutTop() {
        return layoutTop;
    }

    public void setLayoutTop(boolean layoutTop) {
        this.layoutTop = layoutTop;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    @Override
    public String toString() {
        return "DiscoverScreenSizeEntry{width=" + width + ", height=" + height + ", clipType=" + clipType
                + ", layoutTop=" + layoutTop + ", marginTop=" + marginTop + ", marginBottom=" + marginBottom + "}";
    }
}
