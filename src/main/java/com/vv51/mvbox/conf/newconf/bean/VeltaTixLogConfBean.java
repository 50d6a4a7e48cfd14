package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class VeltaTixLogConfBean extends BaseConfBean {
    /**
     * No part of the program reads a value of this entry; NewConf.hasConfBean tells whether the
     * server sent it.
     */
    @Override
    public void parse(JSONObject jsonObject) {
    }
}
