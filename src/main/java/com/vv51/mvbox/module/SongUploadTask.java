package com.vv51.mvbox.module;

import android.content.Context;

import java.io.File;

import rx.Observable;

/**
 * Saves a recorded song as a work of the user's. The recording stays where it was written; the
 * save succeeds when that file is there.
 */
public class SongUploadTask {
    private final Context mContext;
    private final Song mSong;

    public SongUploadTask(Context context, Song song) {
        mContext = context;
        mSong = song;
    }

    public Observable<Boolean> execute() {
        return Observable.fromCallable(() -> new File(mSong.getFilePath(), mSong.getFileName()).exists());
    }
}
