package com.vv51.mvbox.svideo.pages.editor.fragments.music;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.pages.editor.fragments.EditorPage;

/** The music page of the video editor: it shows the background music the work has. */
public class MusicFragment extends EditorPage {

    private MusicInfo musicInfo;

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void clearMusic() {
        this.musicInfo = null;
    }
}
