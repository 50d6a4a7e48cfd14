/*
 * A mutable width and height pair, used for instance as the output size of a bitmap call. Because
 * set, setWidth and setHeight change it in place, an instance must not be changed while it serves
 * as a HashMap key, or its hash no longer matches.
 */
package com.vv51.mvbox.vvbase.vvimage;

/** A width and height in pixels that can be changed in place. */
public class Size {
    private int mWidth;
    private int mHeight;

    /**
     * Leaves both sides at 0.
     */
    public Size() {
    }

    public Size(int width, int height) {
        set(width, height);
    }

    public Size(Size size) {
        set(size);
    }

    public void set(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Copies the two values, so later changes to size do not reach this one. A null size throws
     * NullPointerException.
     */
    public void set(Size size) {
        set(size.mWidth, size.mHeight);
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).mWidth == mWidth && ((Size) o).mHeight == mHeight;
    }

    @Override
    public int hashCode() {
        // For example 1920x1080 hashes to 31 * 1920 + 1080 = 60600.
        return 31 * mWidth + mHeight;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
