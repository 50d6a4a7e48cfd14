/*
 * Adds a KRoomUser list to the VVProtoRsp base; getUserList returns the stored reference, null
 * until setUserList runs.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetUserInfoListRsp extends VVProtoRsp {

    private List<KRoomUser> userList;// 用户信息列表

    public List<KRoomUser> getUserList() {
        return userList;
    }

    public void setUserList(List<KRoomUser> userList) {
        this.userList = userList;
    }
}
