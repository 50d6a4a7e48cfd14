package com.vv51.mvbox.util.vvsp;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.newconf.bean.BaseConfBean;

/** The "VapCpuLimitConfig" entry: where GiftVapPaths copies the VAP gift CPU-limit config from. */
public class VapCpuLimitConfBean extends BaseConfBean {
    private String mConfigPath;

    public String getConfigPath() {
        return mConfigPath;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        mConfigPath = jsonObject.getString("configPath");
    }
}
