package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The room info of no room: the master holds it instead of null while idle. */
public class NullPushLiveInfo extends PushLiveInfo {
    private static final NullPushLiveInfo INSTANCE = new NullPushLiveInfo();

    public static NullPushLiveInfo getInstance() {
        return INSTANCE;
    }
}
