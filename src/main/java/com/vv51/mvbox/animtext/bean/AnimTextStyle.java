package com.vv51.mvbox.animtext.bean;

import com.vv51.mvbox.animtext.util.GradientShaderHelper;

/** The style of an animated text: its gradient fill (none until one is chosen). */
public class AnimTextStyle {
    private GradientShaderHelper.Type gradientType = GradientShaderHelper.Type.CLEAR;
    private int[] gradientColor = new int[0];

    public GradientShaderHelper.Type getGradientType() {
        return gradientType;
    }

    public int[] getGradientColor() {
        return gradientColor;
    }
}
