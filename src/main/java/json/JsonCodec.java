package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Parses a response body into its JSON object; parseArray reads one array field of it. */
public class JsonCodec {

    private static final JsonCodec INSTANCE = new JsonCodec();

    public static JsonCodec getInstance() {
        return INSTANCE;
    }

    public JSONObject parse(String json) {
        return JSON.parseObject(json);
    }

    public JSONArray parseArray(String json, String key) {
        JSONObject object = JSON.parseObject(json);
        return object == null ? null : object.getJSONArray(key);
    }
}
