package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

public class SVideoSearchResultRsp extends Rsp {
    /** The small videos found (the field's name is a guess). */
    private List<SmallVideoInfo> smartVideos;

    public List<SmallVideoInfo> getSmartVideos() {
        return smartVideos;
    }

    public void setSmartVideos(List<SmallVideoInfo> smartVideos) {
        this.smartVideos = smartVideos;
    }
}
