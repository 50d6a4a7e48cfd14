/*
 * Keeps three recording settings, sample rate 44100, frame buffer 441 and enable false, until
 * parse sees their keys. Each setting changes only when its own key is present.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class LiveRecordParamsConfBean extends BaseConfBean
{

    private int mSampleRate = 44100;
    private int mFrameBuffer = 441;
    private boolean mEnable = false;

    public int getFrameBuffer()
    {
        return mFrameBuffer;
    }

    public int getSampleRate()
    {
        return mSampleRate;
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
        if (jsonObject.containsKey("sampleRate"))
        {
            mSampleRate = jsonObject.getIntValue("sampleRate");
        }
        // The key is "FrameBuffer" with a capital F, unlike "sampleRate" and "enable"; a
        // lower-case "frameBuffer" is ignored.
        if (jsonObject.containsKey("FrameBuffer"))
        {
            mFrameBuffer = jsonObject.getIntValue("FrameBuffer");
        }
    }

}
