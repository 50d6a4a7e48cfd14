/*
 * Holds a user page: the LiveUser, their PushLiveInfo, whether they are live, and a SendTicket
 * top-fans list, all public fields with accessors.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 根据用户id查看用户信息的接口
 */
public class GetUserPageRsp extends VVProtoRsp{
    public LiveUser userInfo;
    public PushLiveInfo liveInfo;
    public boolean isLiving;
    public List<SendTicket> topFansList;

    public LiveUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LiveUser userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Follows boolean-property naming: the getter shares the field's name, isLiving, and the
     * setter is setLiving.
     */
    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public PushLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(PushLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public List<SendTicket> getTopFansList() {
        return topFansList;
    }

    public void setTopFansList(List<SendTicket> topFansList) {
        this.topFansList = topFansList;
    }

}
