/*
 * Response carrying the online KRoomUser list and an int period on top of VVProtoRsp; the list
 * stays null and period 0 until set.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class KRoomOnLineUserListRsp extends VVProtoRsp {

    // 在线用户信息列表
    private List<KRoomUser> onlineUserList;

    private int period;

    public List<KRoomUser> getOnlineUserList() {
        return onlineUserList;
    }

    public int getPeriod() {
        return period;
    }

    public void setOnlineUserList(List<KRoomUser> onlineUserList) {
        this.onlineUserList = onlineUserList;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
