package com.vv51.mvbox.kroom.show.beauty;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.kroomav.vvav.AVTools;

import appcontext.AppContextProvider;

/**
 * The K-room's and chat room's own settings of the user's mic (the chosen video filter, its path
 * and intensity, and the room's volume keys), kept in the rooms' preferences and applied to the
 * room's audio/video engine.
 */
public class BeautyPreferenceHolder {

    private static final String PREFS = "kroom_beauty";
    private static final String KEY_FILTER_ID = "filterId";
    private static final String KEY_FILTER_PATH = "filterPath";
    private static final String KEY_INTENSITY = "filterIntensity";

    private static final BeautyPreferenceHolder INSTANCE = new BeautyPreferenceHolder();

    public static BeautyPreferenceHolder getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getFilterPath() {
        return getPreferences().getString(KEY_FILTER_PATH, "");
    }

    public void setFilterPath(String path) {
        getPreferences().edit().putString(KEY_FILTER_PATH, path).apply();
        AVTools.getInstance().setRendererPath(path);
    }

    public void setFilterId(String id) {
        getPreferences().edit().putString(KEY_FILTER_ID, id).apply();
    }

    public float getIntensity() {
        return getPreferences().getFloat(KEY_INTENSITY, 1.0F);
    }

    public void setIntensity(float intensity) {
        getPreferences().edit().putFloat(KEY_INTENSITY, intensity).apply();
        AVTools.getInstance().setRendererIntensity(intensity);
    }

    public float getFilterIntensity() {
        return getIntensity();
    }

    public void setFilterIntensity(float intensity) {
        setIntensity(intensity);
    }

    /** Stores one of the mic's settings (the key shift "curTone", for one); reload applies them. */
    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /** Puts the stored filter and intensity on the engine. */
    public void apply() {
        AVTools.getInstance().setRendererPath(getFilterPath());
        AVTools.getInstance().setRendererIntensity(getIntensity());
    }

    /** The stored settings may have changed elsewhere: they are read and applied again. */
    public void reload() {
        apply();
    }

    /** The mic's sound effects play only for a user on the mic who is not singing a real-time chorus. */
    public void applyMicEffect(boolean realTimeChorus, boolean inMic) {
        AVTools.getInstance().setAudioEffectEnabled(inMic && !realTimeChorus);
    }
}
