package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a handler's reply JSON: "result" (0 on success) and the fields put after it. */
public class JsonBuilder {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public JsonBuilder init() {
        fields.clear();
        return this;
    }

    public JsonBuilder success() {
        return put("result", 0);
    }

    public JsonBuilder put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public String build() {
        return new Gson().toJson(fields);
    }
}
