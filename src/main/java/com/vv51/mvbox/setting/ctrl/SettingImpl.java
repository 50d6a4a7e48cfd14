/*
 * Keeps each setting as one entry in the "setting" shared preferences and reads it back with a
 * fixed default when absent. setContext must come before onCreate, which opens the preferences.
 * Every getter and setter uses that handle, so none may run before onCreate. Setters write with
 * apply, which updates the in-memory values at once and writes the file in the background.
 */
package com.vv51.mvbox.setting.ctrl;

import android.content.Context;
import android.content.SharedPreferences;

/** ISetting kept in the "setting" shared preferences. */
public class SettingImpl implements ISetting {

    static final String PREFS = "setting";
    /**
     * Package-visible so SettingsController reads the same two entries; both sides default to
     * true.
     */
    static final String KEY_NOTIFI_AUDIO = "notifi_audio";
    static final String KEY_NOTIFI_VIBRANCY = "notifi_vibrancy";

    private Context context;
    private SharedPreferences prefs;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public int getBeautyEffectParams(String key, int defaultValue) {
        // Stored under "beauty_" plus the key, so "smooth" becomes "beauty_smooth" and these
        // values stay apart from the beauty types, which use the key as it is.
        return prefs.getInt("beauty_" + key, defaultValue);
    }

    @Override
    public void setBeautyEffectParams(String key, int value) {
        prefs.edit().putInt("beauty_" + key, value).apply();
    }

    @Override
    public int getCurrentBeautyType(String key) {
        // -1 is returned for a key never set.
        return prefs.getInt(key, -1);
    }

    @Override
    public void setCurrentBeautyType(String key, int type) {
        prefs.edit().putInt(key, type).apply();
    }

    @Override
    public void setThemeRoomVIP(boolean vip) {
        prefs.edit().putBoolean("theme_room_vip", vip).apply();
    }

    @Override
    public void setRecorderFeedback(boolean feedback) {
        prefs.edit().putBoolean("recorder_feedback", feedback).apply();
    }

    @Override
    public boolean isRecorderFeedback() {
        return prefs.getBoolean("recorder_feedback", false);
    }

    @Override
    public boolean isUseRecordEngineV2() {
        return prefs.getBoolean("use_record_engine_v2", false);
    }

    @Override
    public void setUseRecordEngineV2(boolean use) {
        prefs.edit().putBoolean("use_record_engine_v2", use).apply();
    }

    @Override
    public boolean isPlayInWifi() {
        // Playback, download and earpiece settings all read false until set.
        return prefs.getBoolean("play_in_wifi", false);
    }

    @Override
    public void setPlayInWifi(boolean playInWifi) {
        prefs.edit().putBoolean("play_in_wifi", playInWifi).apply();
    }

    @Override
    public boolean isDownInWifi() {
        return prefs.getBoolean("down_in_wifi", false);
    }

    @Override
    public void setDownInWifi(boolean downInWifi) {
        prefs.edit().putBoolean("down_in_wifi", downInWifi).apply();
    }

    /** A group whose push was never set pushes its messages unless it is read-only. */
    @Override
    public boolean isGroupMessagePush(int groupId, boolean readOnly) {
        // Each group has its own entry, so group 12 uses "group_push_12"; the default comes from
        // readOnly only until a value is saved.
        return prefs.getBoolean("group_push_" + groupId, !readOnly);
    }

    @Override
    public void setGroupMessagePush(int groupId, boolean push) {
        prefs.edit().putBoolean("group_push_" + groupId, push).apply();
    }

    @Override
    public int getGroupMessagePushType(int groupId) {
        // A group whose push type was never set reads 0.
        return prefs.getInt("group_push_type_" + groupId, 0);
    }

    @Override
    public void setGroupMessagePushType(int groupId, int type) {
        prefs.edit().putInt("group_push_type_" + groupId, type).apply();
    }

    @Override
    public int getShakeFunction() {
        // With no stored entry this reads 0, which the interface gives as doing nothing.
        return prefs.getInt("shake_function", 0);
    }

    @Override
    public boolean getNotifiAudio() {
        return prefs.getBoolean(KEY_NOTIFI_AUDIO, true);
    }

    @Override
    public boolean getNotifiVibrancy() {
        return prefs.getBoolean(KEY_NOTIFI_VIBRANCY, true);
    }

    @Override
    public void setNotifiAudio(boolean audio) {
        prefs.edit().putBoolean(KEY_NOTIFI_AUDIO, audio).apply();
    }

    @Override
    public void setNotifiVibrancy(boolean vibrancy) {
        prefs.edit().putBoolean(KEY_NOTIFI_VIBRANCY, vibrancy).apply();
    }

    @Override
    public boolean getEarpieceMode() {
        return prefs.getBoolean("earpiece_mode", false);
    }

    @Override
    public void setEarpieceMode(boolean earpiece) {
        prefs.edit().putBoolean("earpiece_mode", earpiece).apply();
    }
}
