package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextProvider;

/** The global player's lyric background choice, kept across runs: 0 the default, 1 the singer's portrait. */
public class LyricBgSettingStore {

    private static final String PREFS_NAME = "global_lyric_bg_setting";
    private static final String KEY_BACKGROUND_TYPE = "background_type";

    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getBackgroundType() {
        return prefs().getInt(KEY_BACKGROUND_TYPE, 0);
    }

    public void setBackgroundType(int type) {
        prefs().edit().putInt(KEY_BACKGROUND_TYPE, type).apply();
    }
}
