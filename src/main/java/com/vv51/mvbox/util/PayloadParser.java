package com.vv51.mvbox.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Reads the fields of a push notification's payload (a JSON object as text). */
public class PayloadParser {

    /** The field's value as text; null when the payload has no such field or is no JSON object. */
    public static String getValue(String key, String payload) {
        try {
            JSONObject json = JSON.parseObject(payload);
            return json == null ? null : json.getString(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
