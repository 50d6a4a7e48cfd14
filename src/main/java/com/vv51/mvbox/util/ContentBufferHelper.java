package com.vv51.mvbox.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/** Parses the JSON content the pages and the server send, and writes objects back as JSON (fastjson). */
public class ContentBufferHelper {

    private static final ContentBufferHelper INSTANCE = new ContentBufferHelper();

    /** The result of parsing one content buffer: a code and the parsed object. */
    public static class BufferResult {
        public static final int SUCCESS = 0;
        public static final int FAILED = -1;

        private final int code;
        private final JSONObject params;

        BufferResult(int code, JSONObject params) {
            this.code = code;
            this.params = params;
        }

        public int getCode() {
            return code;
        }

        public JSONObject getParams() {
            return params;
        }
    }

    /** One helper serves every context; the context may be null. */
    public static ContentBufferHelper getInstance(Context context) {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /** The JSON object in the text, or null when the text is empty or not a JSON object. */
    public JSONObject parseJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Parses a content buffer; ordered keeps the fields in the order of the text. */
    public BufferResult getBuffer(String text, boolean ordered) {
        if (TextUtils.isEmpty(text)) {
            return new BufferResult(BufferResult.FAILED, null);
        }
        try {
            JSONObject json = ordered ? JSON.parseObject(text, Feature.OrderedField) : JSON.parseObject(text);
            return new BufferResult(json != null ? BufferResult.SUCCESS : BufferResult.FAILED, json);
        } catch (RuntimeException e) {
            return new BufferResult(BufferResult.FAILED, null);
        }
    }

    public JSONArray getArray(JSONObject json, String key) {
        return json.getJSONArray(key);
    }

    public JSONObject getJsonObject(JSONObject json, String key) {
        return json.getJSONObject(key);
    }
}
