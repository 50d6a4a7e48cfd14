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

    /**
     * The saved choice as the song views read it: 1 when the singer's side (the song's background
     * video or portrait) is on, null while nothing has been chosen yet.
     */
    public Short bgSwitch() {
        SharedPreferences prefs = prefs();
        return prefs.contains(KEY_BACKGROUND_TYPE) ? (short) prefs.getInt(KEY_BACKGROUND_TYPE, 0) : null;
    }

    public void setBackgroundType(int type) {
        prefs().edit().putInt(KEY_BACKGROUND_TYPE, type).apply();
    }
}
