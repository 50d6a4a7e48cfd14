package com.vv51.mvbox.kroom.master.show;

/** The room the user is in and whether it is a chat room, set by KShowMaster on each room entry. */
public class KRoomTypeHolder {

    private static final KRoomTypeHolder INSTANCE = new KRoomTypeHolder();

    private volatile long mRoomId;
    private volatile boolean mChatRoom;

    public static KRoomTypeHolder getInstance() {
        return INSTANCE;
    }

    public KRoomTypeHolder setRoomId(long roomId) {
        mRoomId = roomId;
        return this;
    }

    public KRoomTypeHolder setChatRoom(boolean chatRoom) {
        mChatRoom = chatRoom;
        return this;
    }
}
