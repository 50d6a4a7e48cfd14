/*
 * Holds the "enable" flag of one config entry. The flag stays false until parse finds the key.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class FindPlayerImgScaleConfBean extends BaseConfBean {
    private boolean mEnable = false;

    public boolean isEnable() {
        return mEnable;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // A key that is present with a null value also reads as false.
        if (jsonObject.containsKey("enable")) {
            mEnable = jsonObject.getBooleanValue("enable");
        }
    }
}
