/*
 * Response with no fields of its own, plus a static parser that builds it from a JSON string.
 */
package com.vv51.mvbox.repository.entities.vvsing;

import com.alibaba.fastjson.JSON;

public class FashionUserListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {

    public static FashionUserListRsp parseFashionUserList(String json) {
        // fastjson maps the JSON's keys onto this class and the fields inherited from Rsp.
        return JSON.parseObject(json, FashionUserListRsp.class);
    }
}
