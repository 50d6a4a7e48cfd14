package com.vv51.mvbox.util.widget;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Reads one array field of a JSON body. */
public class JsonArrayUtils {

    /** The array under key, or null; with nullable false an empty array stands for a missing one. */
    public static JSONArray getJsonArray(String json, String key, boolean nullable) {
        JSONObject object = JSON.parseObject(json);
        JSONArray array = object == null ? null : object.getJSONArray(key);
        return array == null && !nullable ? new JSONArray() : array;
    }
}
