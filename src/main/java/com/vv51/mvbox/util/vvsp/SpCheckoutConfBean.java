package com.vv51.mvbox.util.vvsp;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.newconf.bean.BaseConfBean;

public class SpCheckoutConfBean extends BaseConfBean {
    /**
     * No part of the program reads a value of this entry; NewConf.hasConfBean tells whether the
     * server sent it.
     */
    @Override
    public void parse(JSONObject jsonObject) {
    }
}
