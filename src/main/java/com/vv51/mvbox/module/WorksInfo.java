package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class WorksInfo {
    /** the work's JSON as the server sent it */
    private JSONObject json;

    public void initFromJSONOjbect(JSONObject json) {
        this.json = json;
    }
}
