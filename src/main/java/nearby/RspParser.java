package nearby;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonInfoRsp;

/** Reads the groups and persons found near a place from the response body. */
public class RspParser {

    public GroupAndPersonInfoRsp parse(String body) {
        return JSON.parseObject(body, GroupAndPersonInfoRsp.class);
    }
}
