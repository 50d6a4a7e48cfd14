package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The live of no anchor: the master holds it instead of null while idle. */
public class NullLiveRspInfo extends LiveRspInfo {
    private static final NullLiveRspInfo INSTANCE = new NullLiveRspInfo();

    public static NullLiveRspInfo getInstance() {
        return INSTANCE;
    }
}
