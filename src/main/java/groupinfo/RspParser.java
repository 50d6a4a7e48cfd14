package groupinfo;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonInfoRsp;

/** Reads the groups and persons found by a face-to-face code from the response body. */
public class RspParser {

    public GroupAndPersonInfoRsp parse(String body) {
        return JSON.parseObject(body, GroupAndPersonInfoRsp.class);
    }
}
