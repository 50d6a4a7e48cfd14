/*
 * Holds a text's gradient type and its colour list, and moves them to and from the fastjson object
 * of the text's JSON. toJson writes the type's code and a colour array, and fromJson reads them
 * back.
 */
package com.vv51.mvbox.animtext.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

    public void copyFrom(AnimTextStyle other) {
        gradientType = other.gradientType;
        // The array is cloned so that later changes to either style's colours do not show in the
        // other.
        gradientColor = other.gradientColor.clone();
    }

    /** Reads the gradient's type code ("gradientType") and its colours ("gradientColor"). */
    public void fromJson(JSONObject jsonObj) {
        gradientType = GradientShaderHelper.Type.getType(jsonObj.getIntValue("gradientType"));
        JSONArray colors = jsonObj.getJSONArray("gradientColor");
        // A missing colour array reads as an empty one rather than failing.
        gradientColor = new int[colors == null ? 0 : colors.size()];
        for (int i = 0; i < gradientColor.length; i++) {
            gradientColor[i] = colors.getIntValue(i);
        }
    }

    public void toJson(JSONObject jsonObj) {
        // Stored as the type's int code, the value that fromJson passes to Type.getType.
        jsonObj.put("gradientType", gradientType.getType());
        JSONArray colors = new JSONArray();
        for (int color : gradientColor) {
            colors.add(color);
        }
        jsonObj.put("gradientColor", colors);
    }
}
