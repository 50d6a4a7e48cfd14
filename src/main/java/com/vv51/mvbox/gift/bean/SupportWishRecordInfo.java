/*
 * Plain record of diamonds counted toward a wish, keyed by a wish ID, two user IDs and a yearMonth
 * value, with an attached LiveUser object.
 */
package com.vv51.mvbox.gift.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;

public class SupportWishRecordInfo {
    //"diamondTotalCount":0,"sendUserId":0,"userId":0,"wishId":0,"yearMonth":0

    private long diamondTotalCount;
    private long sendUserId;
    private long userId;

    /**
     * Not among the keys in the sample above; null unless something sets it through setUserInfo.
     */
    private LiveUser userInfo;
    private long wishId;
    /**
     * Held as a long with no format checks; the sample shows 0, and no code here splits it into a
     * year and a month.
     */
    private long yearMonth;

    public long getDiamondTotalCount() {
        return diamondTotalCount;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public long getUserId() {
        return userId;
    }

    public LiveUser getUserInfo() {
        return userInfo;
    }

    public long getWishId() {
        return wishId;
    }

    public long getYearMonth() {
        return yearMonth;
    }

    public void setDiamondTotalCount(long diamondTotalCount) {
        this.diamondTotalCount = diamondTotalCount;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserInfo(LiveUser userInfo) {
        this.userInfo = userInfo;
    }

    public void setWishId(long wishId) {
        this.wishId = wishId;
    }

    public void setYearMonth(long yearMonth) {
        this.yearMonth = yearMonth;
    }
}
