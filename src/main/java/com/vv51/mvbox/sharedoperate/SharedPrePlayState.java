/*
 * Persists a play state (user id, play state and album name) under fixed keys in the key-value
 * store named play_state, and reads it back as IdRes2 objects. Saving and loading are synchronized
 * on the instance.
 */
package com.vv51.mvbox.sharedoperate;

import android.content.Context;

import com.vv51.mvbox.module.IdRes2;
import com.vv51.mvbox.util.vvsp.VSPDataInfo;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.SharedPrefs;

import rx.Observable;

/**
 * SharedPreference存储播放状态类
 */
public class SharedPrePlayState {
    private Context context;

    public SharedPrePlayState(Context c) {
        context = c;
    }

    /**
     * Missing keys fall back to an empty user id, an empty album name and a play state of 0.
     */
    private static IdRes2 readPlayState(VSPDataInfo dataInfo) {
        IdRes2 ret = new IdRes2();
        ret.setUserId(dataInfo.getString("user_ID", ""));
        ret.setPlayState(dataInfo.getInt("play_state", 0));
        ret.setAlbumName(dataInfo.getString("album_name", ""));
        return ret;
    }

    public synchronized void savePlayState(IdRes2 PlayState) {
        // Each save overwrites the same three keys, so only the latest state is kept.
        SharedPrefs sp = VVSharedPreferencesManager.getMmkv("play_state");
        SharedPrefs.Editor editor = sp.edit();
        editor.putString("user_ID", PlayState.getUserId());
        editor.putInt("play_state", PlayState.getPlayState());
        editor.putString("album_name", PlayState.getAlbumName());
        editor.apply();
    }

    public synchronized Observable<IdRes2> loadPlayStates() {
        SharedPrefs sp = VVSharedPreferencesManager.getMmkv("play_state");
        // Each value emitted by the store's getAll Observable is converted into an IdRes2 by
        // readPlayState.
        return sp.getAll()
                .map(SharedPrePlayState::readPlayState);
    }
}
