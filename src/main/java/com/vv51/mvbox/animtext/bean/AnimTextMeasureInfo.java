/*
 * An immutable pair of width and height, fixed at construction and read back through the two
 * getters; nothing here changes after creation.
 */
package com.vv51.mvbox.animtext.bean;

/** The measured size of an animated text's drawing. */
public class AnimTextMeasureInfo {
    private final float drawWidth;
    private final float drawHeight;

    public AnimTextMeasureInfo(float drawWidth, float drawHeight) {
        this.drawWidth = drawWidth;
        this.drawHeight = drawHeight;
    }

    public float getDrawWidth() {
        return drawWidth;
    }

    public float getDrawHeight() {
        return drawHeight;
    }
}
