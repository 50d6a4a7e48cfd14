package com.vv51.mvbox.redpacketsend;

import com.vv51.mvbox.repository.entities.http.RedPacketConfigListBean;

/** The room red packet send page as its presenter sees it. */
public interface KRoomVideoPlayedTable {

    void handleConfigData(RedPacketConfigListBean config);

    /** A send ended: the message to show, and whether the page closes (it went through). */
    void dealSendRedPacketFinish(String code, boolean closeSuccess);

    void setPresenter(KRoomVideoLocalTable presenter);
}
