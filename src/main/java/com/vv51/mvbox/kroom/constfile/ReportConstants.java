package com.vv51.mvbox.kroom.constfile;

/**
 * Names of the K-room reports (the function name KShowMaster.reportLoginEvent sends).
 */
public class ReportConstants {
    public static final String ROOM_LOGIN = "ROOM_LOGIN";
}
