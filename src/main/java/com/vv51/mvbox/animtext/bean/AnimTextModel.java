package com.vv51.mvbox.animtext.bean;

/** An animated text of a work, with its text style. */
public class AnimTextModel {
    private AnimTextStyle textStyle = new AnimTextStyle();

    public AnimTextStyle getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(AnimTextStyle textStyle) {
        this.textStyle = textStyle;
    }
}
