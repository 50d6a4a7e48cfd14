/*
 * Stores a float read from the "useSoftDecoder" key and logs each value it stores. When the object
 * is null or lacks the key, parse leaves the field unchanged, which is 0.0 until something sets
 * it.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

import logging.Logger;

public class CpuFrequencyBean extends BaseConfBean
{
    public static final String KEY_USE_SOFT_DECODER = "useSoftDecoder";
    private final Logger mLogger = Logger.create(getClass());
    /**
     * Unlike the boolean soft-decoder flags in the player beans, this holds a float.
     */
    private float mUseSoftDecoder;

    public CpuFrequencyBean()
    {
    }

    public void setUseSoftDecoder(float useSoftDecoder)
    {
        mUseSoftDecoder = useSoftDecoder;
    }

    public float getUseSoftDecoder()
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
                setUseSoftDecoder(jsonObject.getFloat(KEY_USE_SOFT_DECODER));
                this.mLogger.logMessage("mUseSoftDecoder=" + this.mUseSoftDecoder);
            }
        }
    }
}
