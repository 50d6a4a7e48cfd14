package cover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Parses a response body into its JSON object. */
public class CoverStatusParser {

    private static final CoverStatusParser INSTANCE = new CoverStatusParser();

    public static CoverStatusParser getInstance() {
        return INSTANCE;
    }

    public JSONObject parse(String json) {
        return JSON.parseObject(json);
    }
}
