package com.vv51.mvbox.kroom.master.show;

import com.vv51.vvmusic.roomproto.JRoomSession;

/** The room session KShowMaster works with now: attached when a session is made, reset before the next one. */
public class AnonymousRelationshipTable {

    private static final AnonymousRelationshipTable INSTANCE = new AnonymousRelationshipTable();

    private volatile JRoomSession mSession;

    public static AnonymousRelationshipTable getInstance() {
        return INSTANCE;
    }

    public void attachSession(JRoomSession session) {
        mSession = session;
    }

    public void reset() {
        mSession = null;
    }
}
