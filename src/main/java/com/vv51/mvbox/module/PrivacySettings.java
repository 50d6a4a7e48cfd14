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

    /** Whether the asking user may act on the other user's works ("permission" of the reply; allowed when the reply has none). */
    public boolean hasPermission() {
        return settings == null || !settings.containsKey("permission") || settings.getBooleanValue("permission");
    }
}
