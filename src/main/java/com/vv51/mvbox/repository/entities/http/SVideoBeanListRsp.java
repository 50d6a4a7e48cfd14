package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

public class SVideoBeanListRsp extends Rsp {
    // JSON name as SVideoSameLocationSameRsp's (a guess for this list).
    private List<SmallVideoInfo> smartVideos;

    public List<SmallVideoInfo> getSmartVideos() {
        return smartVideos;
    }

    public void setSmartVideos(List<SmallVideoInfo> smartVideos) {
        this.smartVideos = smartVideos;
    }
}
