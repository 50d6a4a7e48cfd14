/*
 * Holds one enable flag, false by default, which parse sets only when the "enable" key is present.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class ReportDelayBean extends BaseConfBean
{

    private boolean mEnable = false;

    public boolean isEnable()
    {
        return mEnable;
    }

    @Override
    public void parse(JSONObject jsonObject)
    {
        jsonObject.toJSONString();
        
        if (jsonObject.containsKey("enable"))
        {
            // A null value under "enable" reads as false.
            mEnable = jsonObject.getBooleanValue("enable");
        }

    }

}
