/*
 * Carries a reply whose result is a list of MusicInfo entries alongside Rsp's own fields; result
 * stays null until it is set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import java.util.List;

public class SVideoSongRecommendRsp extends Rsp {
    private List<MusicInfo> result;

    public List<MusicInfo> getResult() {
        return result;
    }

    public void setResult(List<MusicInfo> result) {
        this.result = result;
    }
}
