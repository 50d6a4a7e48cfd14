/*
 * Exposes albums as a public field of raw JSONObject entries, with no getter or setter.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MusicboxAlbumsRsp extends Rsp {
    public List<JSONObject> albums;
}
