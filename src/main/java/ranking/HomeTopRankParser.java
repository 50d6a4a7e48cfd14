package ranking;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.http.SpaceAvRankRsp;

/** Parses the home top-rank work lists (national, region, newcomer) into their response. */
public class HomeTopRankParser {

    private static final HomeTopRankParser INSTANCE = new HomeTopRankParser();

    public static HomeTopRankParser getInstance() {
        return INSTANCE;
    }

    public SpaceAvRankRsp parse(String json) {
        return JSON.parseObject(json, SpaceAvRankRsp.class);
    }
}
