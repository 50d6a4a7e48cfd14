package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.player.record.speech.music.SpeechMusicModel;

public class SpeechMusicInfoRsp extends Rsp {
    /** The asked speech music (the JSON name is a guess). */
    private SpeechMusicModel speechSong;

    public SpeechMusicModel getSpeechSong() {
        return speechSong;
    }

    public void setSpeechSong(SpeechMusicModel speechSong) {
        this.speechSong = speechSong;
    }
}
