package com.vv51.mvbox.animtext.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The font of an animated text: the font asset's id and the file it was installed to; no id is
 * the system font.
 */
public class AnimTextTypeface {
    private String fontId;
    private String fontPath;

    public void copyFrom(AnimTextTypeface other) {
        fontId = other.fontId;
        fontPath = other.fontPath;
    }

    /** Reads the font of the text model's JSON; the model is the text it is read for. */
    public void fromJson(JSONObject jsonObj, AnimTextModel model) {
        fontId = jsonObj.getString("fontId");
        fontPath = jsonObj.getString("fontPath");
    }

    public void toJson(JSONObject jsonObj) {
        jsonObj.put("fontId", fontId);
        jsonObj.put("fontPath", fontPath);
    }
}
