/*
 * Holds a list of online users, a period value and one separate LiveUser in userRankInfo.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetOnLineUserListRsp extends VVProtoRsp {

    private LiveUser userRankInfo;

    public LiveUser getUserRankInfo() {
        return userRankInfo;
    }

    public void setUserRankInfo(LiveUser userRankInfo) {
        this.userRankInfo = userRankInfo;
    }

    /**
     * 上榜周期
     */
    public int period;
    /**
     * 用户信息列表
     */
    public List<LiveUser> onlineUserList;

    /**
     * period and onlineUserList are public, so they can be set directly as well as through these
     * accessors.
     */
    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public List<LiveUser> getOnlineUserList() {
        return onlineUserList;
    }

    public void setOnlineUserList(List<LiveUser> onlineUserList) {
        this.onlineUserList = onlineUserList;
    }


}
