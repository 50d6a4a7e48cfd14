package com.vv51.mvbox.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;

import tracker.ActivityTracker;

/**
 * Picks the text of a room message that the server sends in several languages: a JSON object
 * whose "i18n" object maps language ids to texts (or the map itself). The app's current language
 * comes first, then the default language; with neither, the text is empty.
 */
public class I18nMessageUtil {

    public static String getLocalizedMessage(String i18nJson) {
        JSONObject texts;
        try {
            texts = JSON.parseObject(i18nJson);
        } catch (Exception e) {
            return "";
        }
        if (texts == null) {
            return "";
        }
        if (texts.get("i18n") instanceof JSONObject) {
            texts = texts.getJSONObject("i18n");
        }
        String text = texts.getString(ActivityTracker.getCurrentLanguage());
        if (text == null) {
            text = texts.getString(StringFormatUtil.getInstance().getDefaultLanguage());
        }
        return text == null ? "" : text;
    }

    public static String getLocalizedText(String i18nJson) {
        return getLocalizedMessage(i18nJson);
    }
}
