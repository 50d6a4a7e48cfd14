package com.vv51.mvbox.kroom.master.show;

import com.vv51.vvmusic.roomproto.JRoomSession;

/** Lets go of a released room session: it reports nothing more to its master. */
public class RoomSessionManager {

    private static final RoomSessionManager INSTANCE = new RoomSessionManager();

    public static RoomSessionManager getInstance() {
        return INSTANCE;
    }

    public void releaseSession(JRoomSession session) {
        if (session != null) {
            session.clearReportCallBack();
        }
    }
}
