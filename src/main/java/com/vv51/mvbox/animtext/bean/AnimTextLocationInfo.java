package com.vv51.mvbox.animtext.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Where an animated text sits on the video: its centre as a share of the frame's width and
 * height (the middle until moved), its scale and its rotation in degrees.
 */
public class AnimTextLocationInfo {
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float scale = 1f;
    private float rotation;

    public void copyFrom(AnimTextLocationInfo other) {
        centerX = other.centerX;
        centerY = other.centerY;
        scale = other.scale;
        rotation = other.rotation;
    }

    public void fromJson(JSONObject jsonObj) {
        centerX = floatOf(jsonObj, "centerX", centerX);
        centerY = floatOf(jsonObj, "centerY", centerY);
        scale = floatOf(jsonObj, "scale", scale);
        rotation = floatOf(jsonObj, "rotation", rotation);
    }

    public void toJson(JSONObject jsonObj) {
        jsonObj.put("centerX", centerX);
        jsonObj.put("centerY", centerY);
        jsonObj.put("scale", scale);
        jsonObj.put("rotation", rotation);
    }

    static float floatOf(JSONObject jsonObj, String key, float fallback) {
        return jsonObj.containsKey(key) ? jsonObj.getFloatValue(key) : fallback;
    }
}
