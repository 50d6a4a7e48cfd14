package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** The original of an in-time (co-produced) short video (the field name is a guess: no answer is in the tree). */
public class InTimeOriginSmartVideoRsp extends VVProtoRsp {
    private SmallVideoInfo smartVideo;

    public SmallVideoInfo getSmartVideo() {
        return smartVideo;
    }

    public void setSmartVideo(SmallVideoInfo smartVideo) {
        this.smartVideo = smartVideo;
    }
}
