package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

/** The lives of the users one follows. */
public class GetFollowLiveListRsp extends VVProtoRsp {
    private List<PushLiveInfo> lives;

    public List<PushLiveInfo> getLives() { return lives; }
    public void setLives(List<PushLiveInfo> lives) { this.lives = lives; }
}
