package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** The server's answer for one short video by its id (the field name is a guess: no answer is in the tree). */
public class SmallVideoSingleRsp extends Rsp {
    private SmallVideoInfo smartVideo;

    public SmallVideoInfo getSmartVideo() {
        return smartVideo;
    }

    public void setSmartVideo(SmallVideoInfo smartVideo) {
        this.smartVideo = smartVideo;
    }
}
