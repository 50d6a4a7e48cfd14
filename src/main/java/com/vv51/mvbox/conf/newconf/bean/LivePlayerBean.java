/*
 * Stores a boolean from the "useSoftDecoder" key and logs each value it reads. The flag stays
 * false until parse finds the key in a non-null object.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

import logging.Logger;

public class LivePlayerBean extends BaseConfBean
{
    public static final String KEY_USE_SOFT_DECODER = "useSoftDecoder";
    private final Logger mLogger = Logger.create(getClass());
    private boolean mUseSoftDecoder;

    public LivePlayerBean()
    {
    }

    public void setUseSoftDecoder(boolean useSoftDecoder)
    {
        mUseSoftDecoder = useSoftDecoder;
    }

    public boolean isUseSoftDecoder()
    {
        return mUseSoftDecoder;
    }

    @Override
    public void parse(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            if (jsonObject.containsKey(KEY_USE_SOFT_DECODER))
            {
                // parse goes through the public setter, so a later parse overrides any value a
                // caller set directly.
                setUseSoftDecoder(jsonObject.getBoolean(KEY_USE_SOFT_DECODER));
                this.mLogger.logMessage("mUseSoftDecoder=" + this.mUseSoftDecoder);
            }
        }
    }

}
