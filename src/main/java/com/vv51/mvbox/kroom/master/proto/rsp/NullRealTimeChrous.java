package com.vv51.mvbox.kroom.master.proto.rsp;

/** The real-time chorus settings KShowMaster hands out until the room's own are set. */
public class NullRealTimeChrous extends RealTimeChrous {

    private static final NullRealTimeChrous INSTANCE = new NullRealTimeChrous();

    public static NullRealTimeChrous getInstance() {
        return INSTANCE;
    }
}
