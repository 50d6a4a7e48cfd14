package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The first page of a song search, read by hand from the body. */
public class SearchSongFirstPageRsp extends Rsp {
    private JSONObject result;

    public JSONObject getResult() {
        return result;
    }

    public void fromJson(String json) {
        JSONObject object = JSON.parseObject(json);
        retCode = object.getIntValue("retCode");
        retMsg = object.getString("retMsg");
        result = object.getJSONObject("result");
        setJson(json);
    }
}
