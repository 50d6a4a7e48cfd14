package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The answer to creating a live: the room and the media (stream) it goes out on. */
public class CreateLiveRsp extends VVProtoRsp {
    public PushLiveInfo roomInfo;
    public LiveRspInfo mediaInfo;
}
