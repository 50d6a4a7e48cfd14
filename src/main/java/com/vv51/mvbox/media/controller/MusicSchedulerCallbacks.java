package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.module.Song;

/** The scheduler callback's default answers (IMusicScheudler.Callback): nothing to do. */
public class MusicSchedulerCallbacks {

    public static void onComplete(IMusicScheudler.Callback callback) {
    }

    public static void onChanged(IMusicScheudler.Callback callback, Song song, int position) {
    }

    public static void onPlayStateChange(IMusicScheudler.Callback callback, int state) {
    }
}
