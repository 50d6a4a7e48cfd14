package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

/** A page of lives and after how many seconds to ask again (expireTime). */
public class GetNewestLiveListRsp extends VVProtoRsp {
    private int expireTime;
    private List<PushLiveInfo> lives;

    public int getExpireTime() { return expireTime; }
    public void setExpireTime(int expireTime) { this.expireTime = expireTime; }
    public List<PushLiveInfo> getLives() { return lives; }
    public void setLives(List<PushLiveInfo> lives) { this.lives = lives; }
}
