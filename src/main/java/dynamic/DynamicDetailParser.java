package dynamic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Parses a response body into its JSON object. */
public class DynamicDetailParser {

    private static final DynamicDetailParser INSTANCE = new DynamicDetailParser();

    public static DynamicDetailParser getInstance() {
        return INSTANCE;
    }

    public JSONObject parse(String json) {
        return JSON.parseObject(json);
    }
}
