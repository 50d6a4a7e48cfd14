package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.newconf.ConfType;

/**
 * One entry of the remote config: NewConfImpl creates the bean of a ConfType with newInstance(),
 * records the type with setType and hands it the entry's JSON object in parse.
 */
public abstract class BaseConfBean {
    private ConfType mType;

    public void setType(ConfType type) {
        mType = type;
    }

    public ConfType getType() {
        return mType;
    }

    public abstract void parse(JSONObject jsonObject);
}
