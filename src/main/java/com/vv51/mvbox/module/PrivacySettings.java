package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

/** A user's privacy settings as the server returns them. */
public class PrivacySettings {
    private JSONObject settings;

    public PrivacySettings() {
    }

    public PrivacySettings(JSONObject json) {
        this.settings = json;
    }
}
