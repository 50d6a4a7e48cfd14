package ranking;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Parses the home top-rank work lists into their JSON object. */
public class HomeTopRankParser {

    private static final HomeTopRankParser INSTANCE = new HomeTopRankParser();

    public static HomeTopRankParser getInstance() {
        return INSTANCE;
    }

    public JSONObject parse(String json) {
        return JSON.parseObject(json);
    }
}
