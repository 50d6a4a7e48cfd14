package com.vv51.mvbox.repository.entities;

import java.util.List;

/** A short-video rank list (hot or creation) of one day: its videos in rank order (JSON name guessed, as the other video lists'). */
public class SmartVideoHotRankRsp extends com.vv51.mvbox.repository.entities.http.Rsp {

    private List<SmallVideoInfo> smartVideos;

    public List<SmallVideoInfo> getSmartVideos() {
        return smartVideos;
    }

    public void setSmartVideos(List<SmallVideoInfo> smartVideos) {
        this.smartVideos = smartVideos;
    }
}
