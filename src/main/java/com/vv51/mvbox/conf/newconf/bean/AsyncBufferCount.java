package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class AsyncBufferCount extends BaseConfBean {
    /** The async buffer count given to the AV engine, from "count". */
    private int mAsyncCount;

    public int getAsyncCount() {
        return mAsyncCount;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject.containsKey("count")) {
            mAsyncCount = jsonObject.getIntValue("count");
        }
    }
}
