package com.vv51.mvbox.db;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

/**
 * Permission checks for songs, exposed as plain booleans. The lifecycle methods come from
 * ServiceLifecycle2.
 */
public interface DBUpdateSongAuthInfo extends ServiceLifecycle2 {

    @Override
    void setContext(Context context);

    @Override
    void onCreate();

    @Override
    void onSave();

    @Override
    void onDestory();

    void querySongCopyrightInfo();

    /**
     * canPlayNetSong and canPlayMineSong take no user id, unlike the other checks.
     */
    boolean canPlayNetSong();

    boolean  canPlaySongAtResinger(int userID);

    boolean canPlaySongAtMenu(int userID);

    boolean canChangeTrackAtRecord(int userID);

    boolean canChangeTrackAtPlayer(int userID);

    boolean canChangeTrackAtRoom(int userID);

    boolean canCacheSong(int userID);

    boolean canShareSong(int userID);

    boolean canPlayMineSong();

    boolean canCacheSongAtMenu(int userID);
}
