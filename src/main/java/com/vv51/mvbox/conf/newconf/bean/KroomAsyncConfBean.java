/*
 * Holds an enable flag and two recordDiff values, both 85 by default. parse sets each value only
 * when its own key exists.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class KroomAsyncConfBean extends BaseConfBean
{
    private int mRecordDiff = 85;

    private boolean mEnable = false;

    private int mRecordDiffNew = 85;

    public int getRecordDiff()
    {
        return mRecordDiff;
    }

    public int getRecordDiffNew()
    {
        return mRecordDiffNew;
    }

    public boolean isEnable()
    {
        return mEnable;
    }

    @Override
    public void parse(JSONObject jsonObject)
    {
        if (jsonObject.containsKey("enable"))
        {
            mEnable = jsonObject.getBooleanValue("enable");
        }
        if (jsonObject.containsKey("recordDiff"))
        {
            mRecordDiff = jsonObject.getIntValue("recordDiff");
        }
        // The newer value sits under "recordDiff_new", with an underscore, and is read apart from
        // "recordDiff", so either can change without the other.
        if (jsonObject.containsKey("recordDiff_new"))
        {
            mRecordDiffNew = jsonObject.getIntValue("recordDiff_new");
        }
    }
}
