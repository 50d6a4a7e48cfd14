package com.vv51.mvbox.redpacketsend;

import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;

/** The room red packet send page's presenter. */
public interface KRoomVideoLocalTable {

    boolean isLogin();

    void getRedPacketConfig();

    void sendRedPacketGift(RoomSendRedPacketBean bean);
}
