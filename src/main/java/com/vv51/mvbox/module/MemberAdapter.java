/*
 * Converts JSON to an instance with fastjson. It declares no fields, so it keeps nothing from the
 * JSON.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class MemberAdapter {

    public static MemberAdapter parse(JSONObject json) {
        return json.toJavaObject(MemberAdapter.class);
    }
}
