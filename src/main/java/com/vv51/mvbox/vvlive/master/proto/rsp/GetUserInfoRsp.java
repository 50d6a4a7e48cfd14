/*
 * Holds a user's profile data: the LiveUser, account, gains, live and video counts, family logo,
 * and the top fans as SendTicket entries. Every field is public and also has a getter and setter.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetUserInfoRsp extends VVProtoRsp{

    public long account;
    public LiveUser userInfo;
    /**
     * A boxed Integer, so it can be null where the long fields default to 0; unboxing a null from
     * getFamilyLogo throws NullPointerException.
     */
    public Integer familyLogo;
    public long gains;
    public long liveSize;
    public long videoCount;
    /**
     * Null until set, like userInfo.
     */
    public List<SendTicket> topFansList;

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }


    public Integer getFamilyLogo() {
        return familyLogo;
    }

    public void setFamilyLogo(Integer familyLogo) {
        this.familyLogo = familyLogo;
    }

    public long getGains() {
        return gains;
    }

    public void setGains(long gains) {
        this.gains = gains;
    }

    public long getLiveSize() {
        return liveSize;
    }

    public void setLiveSize(long liveSize) {
        this.liveSize = liveSize;
    }


    public LiveUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LiveUser userInfo) {
        this.userInfo = userInfo;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    public List<SendTicket> getTopFansList() {
        return topFansList;
    }

    public void setTopFansList(List<SendTicket> topFansList) {
        this.topFansList = topFansList;
    }

}
