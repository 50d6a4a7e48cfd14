package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.player.record.speech.music.SpeechMusicModel;

import java.util.List;

public class SpeechChooseMusicRsp extends Rsp {
    /** A page of speech music (the JSON name is a guess). */
    private List<SpeechMusicModel> speechSongList;

    public List<SpeechMusicModel> getSpeechSongList() {
        return speechSongList;
    }

    public void setSpeechSongList(List<SpeechMusicModel> speechSongList) {
        this.speechSongList = speechSongList;
    }
}
