package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class SpaceUser2 {

    public static SpaceUser2 fromJson(JSONObject json) {
        return json.toJavaObject(SpaceUser2.class);
    }
}
