/*
 * Holds the device and sound-effect settings of one recording and converts them to and from
 * fastjson objects. buildUploadRecordParams fills a new instance in three steps: fixed device
 * values and the record-from page, then recorder values when a recorder is given, then the saved
 * effect preferences. Those preferences come from one of two SharedPreferences files, chosen by
 * whether the record status reports read-song mode. toJson writes every field plus a device id
 * looked up at call time, and fromJson reads most of the same keys back. fromJson keeps the
 * current values for denoise, vocalOffset and recordFrom when those keys are absent.
 */
package com.vv51.mvbox.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.record.UBRecorder;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.SystemInformation;

import logging.Logger;
import services.AppServiceHolder;

import java.io.Serializable;

/**
 * 录制参数
 *
 *            录制时设备及音效的相关参数，可与 JSON 互相转换
 */
public class RecordParams implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static Logger sLog = Logger.create(RecordParams.class);

    // 设备名称
    private String deviceName;
    // 是否是耳机录制
    private boolean headIconState;
    // 录制曲子的音乐效果
    private int recordingMusicEffect;
    // 录制曲子的音准
    private int recordingTune;
    // 保存作品的音乐效果
    private int recordedMusicEffect;
    // 作品的混响
    private String reverberationName;
    // 作品的音色
    private int recordedTimbre;
    // 麦克风音量
    private int voiceValue;
    // 设备类型
    private int deviceType = 0;
    // 移调值
    private int mMoveSoundValue;
    // 录制时的伴奏音量
    private int accompanyValue;
    // 录制时的均衡器信息
    private String mRecordedEqualizerName;
    // 均衡器
    private int recordedEqualizer;
    // 录制时的混响名称
    private String recordingReverberationName;
    // 降噪开关
    private boolean mNSSuppression;
    // 录制来源
    private String mRecordFrom;
    // 录制使用新录制还是老录制
    private boolean mUseNewRecorder;

    /**
     * 生成关于上传录制参数部分的对象
     */
    public static RecordParams buildUploadRecordParams(UBRecorder recorder)
    {
        // Fields this method never sets keep their defaults (0, false or null);
        // recordingMusicEffect and recordingReverberationName are never set here.
        RecordParams recordParams = new RecordParams();
        // 设备类型
        recordParams.setDeviceType(1);
        // 设备名称
        recordParams.setDeviceName("Android");
        // 录制来源
        recordParams.setRecordFrom(getRecordFrom());

        // With a null recorder, tune, timbre, equalizer, denoise, vocal offset and the
        // new-recorder flag all keep their defaults of 0, null or false.
        if (null != recorder)
        {
            // The recorder holds no equalizer, noise suppression or vocal offset: the save screen
            // keeps the chosen ones in the record effect settings.
            SharedPreferences effectArgs = getRecordShouldUsedSP();
            // 录制时的音准
            recordParams.setRecordingTune(recorder.getPitch());
            // 音色
            recordParams.setRecordedTimbre((int) recorder.getVolume());
            // 均衡器
            recordParams.setRecordedEqualizer(effectArgs.getInt("equalizer", 0));
            // 均衡器名称
            recordParams.setRecordedEqualizerName(effectArgs.getString("equalizer_name", null));
            // ns 降噪开关
            recordParams.setNSSuppression(effectArgs.getBoolean("denoise", false));
            // vocalOffset 移调值
            recordParams.setMoveSoundValue(effectArgs.getInt("vocalOffset", 0));
            // 录制使用新录制还是老录制
            recordParams.setUseNewRecorder(recorder.isNewRecorder());
        }

        // Runs after the recorder branch but writes only fields that branch leaves alone (head
        // icon state, reverb name, effect, mic and accompany volume), so the order loses nothing.
        // It looks up the preference file a second time, so the choice is logged twice.
        setRecordParamsFromSP(recordParams);
        return recordParams;
    }

    /**
     * Looked up on every toJson call and never stored in a field, so the device id is not part of
     * the serialized state.
     */
    private String getDeviceId()
    {
        return SystemInformation.getMid(VVApplication.getApplicationLike());
    }

    /**
     * 录制来源
     */
    private static String getRecordFrom()
    {
        // Only a RecordActivity in the foreground yields a page name; any other activity, or none,
        // gives the empty string.
        BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof RecordActivity)
        {
            return ((RecordActivity) currentActivity).getPageName();
        }
        return "";
    }

    /**
     * Returns "FreeSpeechRecordEffectArgs" in read-song mode, otherwise "RecordEffectArgs". Both
     * reads in buildUploadRecordParams go through here, so they use the same file unless the mode
     * changes between the two calls.
     */
    public static SharedPreferences getRecordShouldUsedSP()
    {
        boolean isFreeSpeech = AppServiceHolder.getInstance().getRecordStatus().isReadSong();
        sLog.info("getRecordShouldUsedSP freeSpeechState = " + isFreeSpeech);

        String sharePrefName = isFreeSpeech ? "FreeSpeechRecordEffectArgs" : "RecordEffectArgs";
        return VVApplication.getApplicationLike().getSharedPreferences(sharePrefName, Context.MODE_PRIVATE);
    }

    /**
     * Defaults apply when a key was never saved. Example: with an empty file, head icon state is
     * false, reverb name is the record_popular string, effect is 3, and mic and accompany volume
     * are both 80.
     */
    private static void setRecordParamsFromSP(RecordParams recordParams)
    {
        SharedPreferences sharedPreferences = getRecordShouldUsedSP();
        // 设置耳机状态
        recordParams.setHeadIconState(sharedPreferences.getBoolean("headIconState", false));
        // 设置混响
        recordParams.setReverberationName(sharedPreferences.getString(
                "musiceffect_name",
                ResourceUtil.getString(R.string.record_popular)));
        // 设置音效
        int effect = sharedPreferences.getInt("musiceffect", 3);
        sLog.info("music effect: " + effect);
        recordParams.setRecordedMusicEffect(effect);
        // 设置麦克风
        int micVolume = sharedPreferences.getInt(Const.VolumeKeys.microphoneVolume2Key, 80);
        sLog.info("micro phone volume: " + micVolume);
        recordParams.setVoiceValue(micVolume);
        // 设置伴奏音量
        int musicVolume = sharedPreferences.getInt(Const.VolumeKeys.accompanyVolume2Key, 80);
        sLog.info("accompany volume: " + musicVolume);
        recordParams.setAccompanyValue(musicVolume);
    }

    /**
     * A null object changes nothing. Otherwise, each unguarded key overwrites its field even when
     * the key is missing: ints become 0, booleans false and strings null.
     */
    public void fromJson(JSONObject json)
    {
        if (null == json)
        {
            return;
        }
        // 设备名称
        setDeviceName(json.getString("deviceName"));
        // 是否是耳机录制
        setHeadIconState(json.getBooleanValue("headIconState"));
        // 录制曲子的音乐效果
        setRecordingMusicEffect(json.getIntValue("recordingMusicEffect"));

        // 录制曲子的音准
        setRecordingTune(json.getIntValue("recordingTune"));
        // 保存作品的音乐效果
        setRecordedMusicEffect(json.getIntValue("recordedMusicEffect"));
        // 作品的混响
        setReverberationName(json.getString("reverberationName"));
        // 作品的音色
        setRecordedTimbre(json.getIntValue("recordedTimbre"));
        // 麦克风音量
        setVoiceValue(json.getIntValue("voiceValue"));
        // 录制时的伴奏音量
        setAccompanyValue(json.getIntValue("accompanyValue"));
        // 设备类型
        setDeviceType(json.getIntValue("deviceType"));
        // 均衡器
        setRecordedEqualizer(json.getIntValue("recordedEqualizer"));
        // 录制时的均衡器信息
        setRecordedEqualizerName(json.getString("recordedEqualizerName"));
        // 录制时的混响名称
        setRecordingReverberationName(json.getString("recordingReverberationName"));

        // 降噪开关
        if (json.containsKey("denoise"))
        {
            // fastjson turns a number into true only when it equals 1, so the 1 and 2 that toJson
            // writes read back as on and off.
            setNSSuppression(json.getBoolean("denoise"));
        }
        // 移调
        if (json.containsKey("vocalOffset"))
        {
            setMoveSoundValue(json.getIntValue("vocalOffset"));
        }
        // 录制来源
        if (json.containsKey("recordFrom"))
        {
            setRecordFrom(json.getString("recordFrom"));
        }

        // 使用新录制
        setUseNewRecorder(json.getBooleanValue("useNewRecorder"));
    }

    /**
     * Parse errors, and any exception thrown inside fromJson, are logged and swallowed. Fields
     * already set before an exception keep their new values. A string that parses to null leaves
     * the object unchanged.
     */
    public void fromJsonString(String str)
    {
        if (null == str)
        {
            return;
        }
        try
        {
            JSONObject json = JSON.parseObject(str);
            fromJson(json);
        }
        catch (Exception e)
        {
            sLog.error(e);
        }
    }

    public int getAccompanyValue()
    {
        return accompanyValue;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    public boolean getHeadIconState()
    {
        return headIconState;
    }

    public int getRecordedEqualizer()
    {
        return recordedEqualizer;
    }

    public String getRecordedEqualizerName()
    {
        return mRecordedEqualizerName;
    }

    public int getRecordedMusicEffect()
    {
        return recordedMusicEffect;
    }

    public int getRecordedTimbre()
    {
        return recordedTimbre;
    }

    public int getRecordingMusicEffect()
    {
        return recordingMusicEffect;
    }

    public String getRecordingReverberationName()
    {
        return recordingReverberationName;
    }

    public int getRecordingTune()
    {
        return recordingTune;
    }

    public String getReverberationName()
    {
        return reverberationName;
    }

    public int getVoiceValue()
    {
        return voiceValue;
    }

    public void setAccompanyValue(int accompanyValue)
    {
        this.accompanyValue = accompanyValue;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setHeadIconState(boolean headIconState)
    {
        this.headIconState = headIconState;
    }

    /**
     * The vocal offset, noise suppression, record source and new-recorder flag have no getters;
     * only toJson reads them.
     */
    public void setMoveSoundValue(int moveSoundValue)
    {
        this.mMoveSoundValue = moveSoundValue;
    }

    public void setNSSuppression(boolean NSSuppression)
    {
        this.mNSSuppression = NSSuppression;
    }

    public void setRecordFrom(String recordFrom)
    {
        this.mRecordFrom = recordFrom;
    }

    public void setRecordedEqualizer(int recordedEqualizer)
    {
        this.recordedEqualizer = recordedEqualizer;
    }

    public void setRecordedEqualizerName(String recordedEqualizerName)
    {
        this.mRecordedEqualizerName = recordedEqualizerName;
    }

    public void setRecordedMusicEffect(int recordedMusicEffect)
    {
        this.recordedMusicEffect = recordedMusicEffect;
    }

    public void setRecordedTimbre(int recordedTimbre)
    {
        this.recordedTimbre = recordedTimbre;
    }

    public void setRecordingMusicEffect(int recordingMusicEffect)
    {
        this.recordingMusicEffect = recordingMusicEffect;
    }

    public void setRecordingReverberationName(String recordingReverberationName)
    {
        this.recordingReverberationName = recordingReverberationName;
    }

    public void setRecordingTune(int recordingTune)
    {
        this.recordingTune = recordingTune;
    }

    public void setReverberationName(String reverberationName)
    {
        this.reverberationName = reverberationName;
    }

    public void setUseNewRecorder(boolean useNewRecorder)
    {
        this.mUseNewRecorder = useNewRecorder;
    }

    public void setVoiceValue(int voiceValue)
    {
        this.voiceValue = voiceValue;
    }

    /**
     * When the caller passes an object, the keys are written into it and it is returned.
     * Same-named keys are overwritten and any other keys are kept.
     */
    public JSONObject toJson(JSONObject object)
    {
        if (null == object)
        {
            object = new JSONObject();
        }

        // 设备名称
        object.put("deviceName", getDeviceName());
        // 是否是耳机录制
        object.put("headIconState", getHeadIconState());
        // 录制曲子的音乐效果
        object.put("recordingMusicEffect", getRecordingMusicEffect());
        // 录制曲子的音准
        object.put("recordingTune", getRecordingTune());
        // 保存作品的音乐效果
        object.put("recordedMusicEffect", getRecordedMusicEffect());
        // 作品的混响
        object.put("reverberationName", getReverberationName());

        // 作品的音色
        object.put("recordedTimbre", getRecordedTimbre());
        // 麦克风音量
        object.put("voiceValue", getVoiceValue());
        // 录制时的伴奏音量
        object.put("accompanyValue", getAccompanyValue());
        // 设备类型
        object.put("deviceType", getDeviceType());
        // 均衡器
        object.put("recordedEqualizer", getRecordedEqualizer());
        // 均衡器信息
        object.put("recordedEqualizerName", getRecordedEqualizerName());
        // 录制时的混响名称
        object.put("recordingReverberationName", getRecordingReverberationName());

        // 降噪开关，开为 1，关为 2
        object.put("denoise", mNSSuppression ? 1 : 2);
        // 移调
        object.put("vocalOffset", mMoveSoundValue);
        // 设备号
        object.put("deviceID", getDeviceId());
        // 录制来源
        object.put("recordFrom", mRecordFrom);
        // 录制使用新录制还是老录制
        object.put("useNewRecorder", mUseNewRecorder);

        return object;
    }

    @Override
    public String toString()
    {
        // Each call builds a new JSON object and looks up the device id again.
        JSONObject json = toJson(null);
        return json.toJSONString();
    }
}
