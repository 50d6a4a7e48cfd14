package com.vv51.mvbox.animtext.bean;

import com.alibaba.fastjson.JSONObject;

/** The animation effect of an animated text: its id and name (none until one is chosen). */
public class AnimTextEffectModel {
    private String effectId;
    private String effectName;

    public String getEffectName() {
        return effectName;
    }

    public void copyFrom(AnimTextEffectModel other) {
        effectId = other.effectId;
        effectName = other.effectName;
    }

    public void fromJson(JSONObject jsonObj) {
        effectId = jsonObj.getString("effectId");
        effectName = jsonObj.getString("effectName");
    }

    public void toJson(JSONObject jsonObj) {
        jsonObj.put("effectId", effectId);
        jsonObj.put("effectName", effectName);
    }
}
