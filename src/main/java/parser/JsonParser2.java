/*
 * One shared instance reads a response body into a generic fastjson JSONObject for callers to pick
 * fields from.
 */
package parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Parses a response body into its JSON object. */
public class JsonParser2 {

    private static final JsonParser2 INSTANCE = new JsonParser2();

    public static JsonParser2 getInstance() {
        return INSTANCE;
    }

    /**
     * No class binding happens here.
     */
    public JSONObject parse(String json) {
        return JSON.parseObject(json);
    }
}
