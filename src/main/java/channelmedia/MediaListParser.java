package channelmedia;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Parses the channel media list body into its JSON object. */
public class MediaListParser {

    public static JSONObject parse(String json) {
        return JSON.parseObject(json);
    }
}
