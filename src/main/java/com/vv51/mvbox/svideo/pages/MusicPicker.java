package com.vv51.mvbox.svideo.pages;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

/** Picking a background music for a short video. */
public final class MusicPicker {

    private MusicPicker() {
    }

    /** Told the music the user picked. */
    public interface Listener {
        void onMusicPicked(MusicInfo musicInfo);
    }
}
