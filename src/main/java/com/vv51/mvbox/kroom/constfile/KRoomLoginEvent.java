package com.vv51.mvbox.kroom.constfile;

/**
 * The steps of starting the K-room session that KShowMaster.reportLoginEvent reports by name.
 */
public class KRoomLoginEvent {
    public static final String TCP_START_REQ = "TCP_START_REQ";
    public static final String TCP_START_REQ_END = "TCP_START_REQ_END";
    public static final String TCP_START_SESSION_ERROR = "TCP_START_SESSION_ERROR";
}
