package com.vv51.mvbox.kroom.master.show.data;

/**
 * The common type of the K-room show data sets (KShowRoomMicOnlineData).
 */
public class KShowRoomBaseData {
}
