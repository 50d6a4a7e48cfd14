/*
 * Stores a list of LiveUser in a VVProtoRsp; the list is null until setUserList is called.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 获取批量用户个人信息回包
 */
public class GetBatchUserInfoRsp extends VVProtoRsp {
    private List<LiveUser> userInfos;

    public List<LiveUser> getUserList() {
        return userInfos;
    }

    public void setUserList(List<LiveUser> userInfos) {
        this.userInfos = userInfos;
    }
}
