package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import java.util.List;

/** The server's newest lives ("remark" list): their live infos, parsed with fastjson. */
public class NewestLiveRsp extends Rsp {
    private List<PushLiveInfo> liveInfos;

    public List<PushLiveInfo> getLiveInfos() {
        return liveInfos;
    }

    public void setLiveInfos(List<PushLiveInfo> liveInfos) {
        this.liveInfos = liveInfos;
    }
}
