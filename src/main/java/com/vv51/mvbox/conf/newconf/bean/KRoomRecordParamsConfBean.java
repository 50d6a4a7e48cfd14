/*
 * Holds seven recording settings, each with a coded default: sample rate 44100, frame buffer 441,
 * flags false and type codes 0. parse replaces only the settings whose keys appear. A partial JSON
 * therefore leaves the other settings as they were, and values from earlier parses persist.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * k歌房录音参数
 */
public class KRoomRecordParamsConfBean extends BaseConfBean {
    private int mSampleRate = 44100;
    private int mFrameBuffer = 441;
    private boolean mEnable = false;
    private int mAudioLowLatencyType = 0;
    private boolean mUseFixedSampleRate = false;
    private int mHuaweiRecordType = 0;
    private boolean mForceUseNativeFeedBack = false;

    /**
     * This getter has no get prefix; it returns the low-latency type code, 0 unless configured.
     */
    public int AudioLowLatencyType()
    {
        return mAudioLowLatencyType;
    }

    public int getFrameBuffer()
    {
        return mFrameBuffer;
    }

    public int getSampleRate()
    {
        return mSampleRate;
    }

    public int huaweiRecordType()
    {
        return mHuaweiRecordType;
    }

    public boolean isEnable()
    {
        return mEnable;
    }

    public boolean isForceUseNativeFeedBack()
    {
        return mForceUseNativeFeedBack;
    }

    public boolean isUseFixedSampleRate()
    {
        return mUseFixedSampleRate;
    }

    @Override
    public void parse(JSONObject jsonObject)
    {
        // Keys must match exactly, including case: "FrameBuffer" and "AudioLowLatencyType" start
        // with a capital while the other keys are lower camel case, so a key with different case
        // is ignored.
        if (jsonObject.containsKey("enable"))
        {
            mEnable = jsonObject.getBooleanValue("enable");
        }
        if (jsonObject.containsKey("sampleRate"))
        {
            mSampleRate = jsonObject.getIntValue("sampleRate");
        }
        if (jsonObject.containsKey("FrameBuffer"))
        {
            mFrameBuffer = jsonObject.getIntValue("FrameBuffer");
        }
        if(jsonObject.containsKey("AudioLowLatencyType"))
        {
            mAudioLowLatencyType = jsonObject.getIntValue("AudioLowLatencyType");
        }
        if(jsonObject.containsKey("useFixedSampleRate"))
        {
            mUseFixedSampleRate = jsonObject.getBooleanValue("useFixedSampleRate");
        }
        if (jsonObject.containsKey("huaweiRecordType"))
        {
            mHuaweiRecordType = jsonObject.getIntValue("huaweiRecordType");
        }
        if (jsonObject.containsKey("forceUseNativeFeedBack"))
        {
            mForceUseNativeFeedBack = jsonObject.getBooleanValue("forceUseNativeFeedBack");
        }
    }
}
