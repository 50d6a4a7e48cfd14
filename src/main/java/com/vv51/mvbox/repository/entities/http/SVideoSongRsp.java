package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

/** One short video music by its source (getSmartVideoSongByID): the music in result, as SVideoSongRecommendRsp lists them. */
public class SVideoSongRsp extends Rsp {
    private MusicInfo result;

    public MusicInfo getResult() {
        return result;
    }

    public void setResult(MusicInfo result) {
        this.result = result;
    }
}
