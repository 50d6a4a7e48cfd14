/*
 * Response holding one user's details: a KRoomUser record, a list of SendTicket entries and
 * several long counters. Every field is public and also has a getter and setter, so reads through
 * either path see the same value.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.SendTicket;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetUserInfoRsp extends VVProtoRsp {

    /**
     * account : 0
     * familyLogo : 0
     * gains : 0
     * liveSize : 0
     * videoCount : 0
     */

    public long account;
    /**
     * Boxed Integer, unlike the long counters: it stays null when never set, and unboxing a null
     * into an int throws NullPointerException.
     */
    public Integer familyLogo;
    public long gains;
    public long liveSize;
    public long videoCount;
    /**
     * Null until set; the setter stores the given list reference without copying it.
     */
    public List<SendTicket> topFansList;
    public KRoomUser userInfo;

    public long getAccount() {
        return account;
    }

    public Integer getFamilyLogo() {
        return familyLogo;
    }

    public long getGains() {
        return gains;
    }

    public long getLiveSize() {
        return liveSize;
    }

    public List<SendTicket> getTopFansList() {
        return topFansList;
    }

    public KRoomUser getUserInfo() {
        return userInfo;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public void setFamilyLogo(Integer familyLogo) {
        this.familyLogo = familyLogo;
    }

    public void setGains(long gains) {
        this.gains = gains;
    }

    public void setLiveSize(long liveSize) {
        this.liveSize = liveSize;
    }

    public void setTopFansList(List<SendTicket> topFansList) {
        this.topFansList = topFansList;
    }

    public void setUserInfo(KRoomUser userInfo) {
        this.userInfo = userInfo;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }
}
