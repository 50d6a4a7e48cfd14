/*
 * A chainable settings object for the flying icon, started from create(). Each setter returns the
 * same instance. The start and end setters are aliases that write the margin and translation
 * fields, so whichever setter runs last decides the value.
 */
package com.vv51.mvbox.justlisten.animationview;

/**
 * How ListenLikeAnimationView flies its icon: the icon's picture and size (dp), its start (the
 * margins, px), how far it moves (the translation, px) and for how long (ms). The start and end
 * setters of the just-listen page name the same values.
 */
public class ListenAnimationConfig {

    /**
     * Every field stays 0 until it is set.
     */
    private int imageRes;
    private int width;
    private int height;
    private int iconRadius;
    private int duration;
    private int leftMargin;
    private int topMargin;
    private int translateX;
    private int translateY;

    /**
     * Gives a fresh instance with every value at 0.
     */
    public static ListenAnimationConfig create() {
        return new ListenAnimationConfig();
    }

    public ListenAnimationConfig setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public ListenAnimationConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public ListenAnimationConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Writes the same field as setWidth. For example, setWidth(40).setIconWidth(24) leaves
     * getWidth() at 24.
     */
    public ListenAnimationConfig setIconWidth(int width) {
        return setWidth(width);
    }

    /**
     * Writes the same field as setHeight; the last call wins.
     */
    public ListenAnimationConfig setIconHeight(int height) {
        return setHeight(height);
    }

    public ListenAnimationConfig setIconRadius(int iconRadius) {
        this.iconRadius = iconRadius;
        return this;
    }

    public ListenAnimationConfig setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ListenAnimationConfig setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public ListenAnimationConfig setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    /**
     * Stores into leftMargin. For example, setLeftMargin(10).setStartX(30) leaves getLeftMargin()
     * at 30.
     */
    public ListenAnimationConfig setStartX(int startX) {
        return setLeftMargin(startX);
    }

    /**
     * Stores into topMargin, so it overwrites any earlier setTopMargin.
     */
    public ListenAnimationConfig setStartY(int startY) {
        return setTopMargin(startY);
    }

    public ListenAnimationConfig setTranslateX(int translateX) {
        this.translateX = translateX;
        return this;
    }

    public ListenAnimationConfig setTranslateY(int translateY) {
        this.translateY = translateY;
        return this;
    }

    /**
     * Stores into translateX, so the end offset is the distance moved from the start, not a screen
     * position.
     */
    public ListenAnimationConfig setEndOffsetX(int endOffsetX) {
        return setTranslateX(endOffsetX);
    }

    /**
     * Stores into translateY, the vertical distance moved from the start.
     */
    public ListenAnimationConfig setEndOffsetY(int endOffsetY) {
        return setTranslateY(endOffsetY);
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getTranslateX() {
        return translateX;
    }

    public int getTranslateY() {
        return translateY;
    }
}
