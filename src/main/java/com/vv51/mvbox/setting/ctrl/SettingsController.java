package com.vv51.mvbox.setting.ctrl;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextProvider;

/** The settings read without the service factory (same preferences as SettingImpl), and the sleep timer. */
public final class SettingsController {

    private static final SettingsController INSTANCE = new SettingsController();

    public static SettingsController getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(SettingImpl.PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAudioEnabled() {
        return prefs().getBoolean(SettingImpl.KEY_NOTIFI_AUDIO, true);
    }

    public boolean isVibrancyEnabled() {
        return prefs().getBoolean(SettingImpl.KEY_NOTIFI_VIBRANCY, true);
    }

    /** The minutes after which the music player is closed; 0 turns the timer off. */
    public void setCloseTimer(int minutes) {
        prefs().edit().putInt("close_timer", minutes).apply();
    }
}
