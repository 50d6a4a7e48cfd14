package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

/** Which of the asked-about anchors are live now: the ids of their lives. */
public class LiveingRsp extends VVProtoRsp {
    private List<Long> liveAuthorLiningLiveIDs;

    public List<Long> getLiveAuthorLiningLiveIDs() { return liveAuthorLiningLiveIDs; }
    public void setLiveAuthorLiningLiveIDs(List<Long> liveAuthorLiningLiveIDs) { this.liveAuthorLiningLiveIDs = liveAuthorLiningLiveIDs; }
}
