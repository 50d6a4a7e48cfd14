/*
 * Describes one voice clip: its encode type, duration, remote URLs and local file paths, stored as
 * JSON under the public key constants. parseJson builds an instance from a string through
 * ContentBufferHelper. createJson writes all six keys for local use, while createSendJson writes
 * only the four that do not name local files. getVolumeDownUrl picks the AAC URL when it is set.
 * isCanPlayType tests whether the clip can be fetched and played, and isPreparePlay tests whether
 * the local file already exists.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 富内容
 */
public class RrichContent
{
    /**
     * These key strings are the stored and sent format; parseJson, createJson and createSendJson
     * must all use the same ones.
     */
    public static final String VOICEENCODETYPE = "voiceEncodeType";
    public static final String VOICEDURATION = "voiceDuration";
    public static final String VOICEREMOTEURL = "voiceRemoteUrl";
    public static final String VOICE_REMOTE_URL_AAC = "voiceRemoteUrlAac";
    public static final String LOCALVOICSOURCEEURL = "localVoiceSourceUrl";
    public static final String LOCALVOICEURL = "localVoiceUrl";

    /**
     * 语音编码类型
     */
    private int voiceEncodeType = 0;
    /**
     * 声音时间长度
     */
    private long voiceDuration;
    /**
     * 远程地址
     */
    private String voiceRemoteUrl;
    /**
     * aac远程地址
     */
    private String mVoiceRemoteUrlAac;
    /**
     * 本地原始录制地址
     */
    private String localVoiceSourceUrl;
    /**
     * 本地语音地址
     */
    private String localVoiceUrl;

    /**
     * Leaves every field at its default: encode type 0, duration 0, and null URLs.
     */
    public RrichContent()
    {
    }

    /**
     * The AAC URL and source path stay null and the encode type stays 0 until they are set
     * separately.
     */
    public RrichContent(long voiceDuration, String voiceRemoteUrl, String localVoiceUrl)
    {
        super();
        this.voiceDuration = voiceDuration;
        this.voiceRemoteUrl = voiceRemoteUrl;
        this.localVoiceUrl = localVoiceUrl;
    }

    /**
     * Returns null for empty input or when the helper cannot parse it. Missing keys become 0 for
     * duration and encode type and null for URLs. Example: {"voiceDuration":3000} gives duration
     * 3000, type 0 and no URLs.
     */
    public static RrichContent parseJson(String content)
    {
        RrichContent rrichContent = null;
        if (false == StringUtils.isEmpty(content))
        {
            JSONObject json = ContentBufferHelper.getInstance(VVApplication.getApplicationLike().getApplication()).parseJson(content);
            if (json == null)
                return null;
            String voiceUrl = json.getString(VOICEREMOTEURL);
            String voiceAacUrl = json.getString(VOICE_REMOTE_URL_AAC);
            String localUrl = json.getString(LOCALVOICEURL);
            long voiceDuration = json.getLongValue(VOICEDURATION);
            int voiceEncodeType = json.getIntValue(VOICEENCODETYPE);
            String localVoiceSourceUrl = json.getString(LOCALVOICSOURCEEURL);

            rrichContent = new RrichContent(voiceDuration, voiceUrl, localUrl);
            rrichContent.setLocalVoiceSourceUrl(localVoiceSourceUrl);
            rrichContent.setVoiceRemoteUrlAac(voiceAacUrl);
            rrichContent.setVoiceEncodeType(voiceEncodeType);
        }

        return rrichContent;
    }

    /**
     * fastjson leaves null values out by default, and parseJson reads an absent key back as null,
     * so nulls survive the round trip.
     */
    public String createJson()
    {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put(VOICEENCODETYPE, voiceEncodeType);
        hashMap.put(VOICEDURATION, voiceDuration);
        hashMap.put(VOICEREMOTEURL, voiceRemoteUrl);
        hashMap.put(LOCALVOICEURL, localVoiceUrl);
        hashMap.put(LOCALVOICSOURCEEURL, localVoiceSourceUrl);
        hashMap.put(VOICE_REMOTE_URL_AAC, mVoiceRemoteUrlAac);
        JSONObject json = new JSONObject(hashMap);
        return json.toJSONString();
    }

    /**
     * Leaves out both local paths, since they are meaningful only on this device, and returns the
     * object unserialized.
     */
    public JSONObject createSendJson()
    {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put(VOICEENCODETYPE, voiceEncodeType);
        hashMap.put(VOICEDURATION, voiceDuration);
        hashMap.put(VOICEREMOTEURL, voiceRemoteUrl);
        hashMap.put(VOICE_REMOTE_URL_AAC, mVoiceRemoteUrlAac);
        JSONObject json = new JSONObject(hashMap);
        return json;
    }

    public String getLocalVoiceSourceUrl()
    {
        return localVoiceSourceUrl;
    }

    public String getLocalVoiceUrl()
    {
        return localVoiceUrl;
    }

    public long getVoiceDuration()
    {
        return voiceDuration;
    }

    public int getVoiceEncodeType()
    {
        return voiceEncodeType;
    }

    public String getVoiceRemoteUrl()
    {
        return voiceRemoteUrl;
    }

    public String getVoiceRemoteUrlAac()
    {
        return mVoiceRemoteUrlAac;
    }

    /**
     * 获取下载地址，优先使用aac远程地址
     */
    public String getVolumeDownUrl()
    {
        // Example: with an empty AAC URL and a remote URL set, the remote URL is returned; if both
        // are empty, the result is empty too.
        return !StringUtils.isEmpty(mVoiceRemoteUrlAac) ? mVoiceRemoteUrlAac : voiceRemoteUrl;
    }

    public boolean isCanPlayType()
    {
        // All three checks must pass. Example: type 0, a URL set and duration 2000 gives true; any
        // other type, or a duration of 0, gives false.
        return voiceEncodeType == 0 && !StringUtils.isEmpty(getVolumeDownUrl()) && voiceDuration > 0;
    }

    /**
     * 是否准备资源好，可以播放了
     */
    public boolean isPreparePlay()
    {
        // Hits the file system on every call, so a file deleted after the check is not caught.
        return !StringUtils.isEmpty(getLocalVoiceUrl()) && new File(getLocalVoiceUrl()).exists();
    }

    public void setLocalVoiceSourceUrl(String localVoiceSourceUrl)
    {
        this.localVoiceSourceUrl = localVoiceSourceUrl;
    }

    public void setLocalVoiceUrl(String localVoiceUrl)
    {
        this.localVoiceUrl = localVoiceUrl;
    }

    /**
     * Takes an int although the field is long, so larger durations can be set only through the
     * constructor or parseJson.
     */
    public void setVoiceDuration(int voiceDuration)
    {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceEncodeType(int voiceEncodeType)
    {
        this.voiceEncodeType = voiceEncodeType;
    }

    public void setVoiceRemoteUrl(String voiceRemoteUrl)
    {
        this.voiceRemoteUrl = voiceRemoteUrl;
    }

    public void setVoiceRemoteUrlAac(String voiceRemoteUrlAac)
    {
        this.mVoiceRemoteUrlAac = voiceRemoteUrlAac;
    }
}
