package com.vv51.mvbox.setting.ctrl;

import com.vv51.mvbox.service.ServiceLifecycle2;

/** The user's settings service: playback, download, notification, beauty and group push settings. */
public interface ISetting extends ServiceLifecycle2 {

    int getBeautyEffectParams(String key, int defaultValue);

    void setBeautyEffectParams(String key, int value);

    int getCurrentBeautyType(String key);

    void setCurrentBeautyType(String key, int type);

    void setThemeRoomVIP(boolean vip);

    void setRecorderFeedback(boolean feedback);

    /** Whether the recorder plays the voice back into the earphones. */
    boolean isRecorderFeedback();

    /** Whether recording uses the second recording engine. */
    boolean isUseRecordEngineV2();

    void setUseRecordEngineV2(boolean use);

    boolean isPlayInWifi();

    void setPlayInWifi(boolean playInWifi);

    boolean isDownInWifi();

    void setDownInWifi(boolean downInWifi);

    boolean isGroupMessagePush(int groupId, boolean readOnly);

    void setGroupMessagePush(int groupId, boolean push);

    int getGroupMessagePushType(int groupId);

    void setGroupMessagePushType(int groupId, int type);

    /** What shaking the phone does while music plays: 0 nothing, 1 switch the track, 2 next song. */
    int getShakeFunction();

    boolean getNotifiAudio();

    boolean getNotifiVibrancy();

    void setNotifiAudio(boolean audio);

    void setNotifiVibrancy(boolean vibrancy);

    boolean getEarpieceMode();

    void setEarpieceMode(boolean earpiece);
}
