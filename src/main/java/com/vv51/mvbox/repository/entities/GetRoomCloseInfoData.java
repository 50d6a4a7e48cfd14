/*
 * Holds a room's closing summary: its name, cover and user image, online and microphone counts, a
 * start interval, a gift total, and two ranked lists of GetRoomCloseInfoBean entries. Each getter
 * returns the stored field and each setter overwrites it without checks, so any field that was
 * never set reads as 0 or null.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

public class GetRoomCloseInfoData {
    private String cover;
    private long giftTotalMoney;
    /**
     * Both lists are kept by reference. The setter stores the caller's list and the getter returns
     * that same list, so a change made on either side shows here. A list that was never set reads
     * as null, not empty.
     */
    private List<GetRoomCloseInfoBean> kSingTopList;
    /**
     * maxOnlineCount and waitMicTotalCount are int, while the other counts are long.
     */
    private int maxOnlineCount;
    private List<GetRoomCloseInfoBean> richTopList;
    private String roomName;
    private long startInterval;
    private long totalOnMicCount;
    private long totalOnlineCount;
    private String userImg;
    private int waitMicTotalCount;

    public String getCover() {
        return cover;
    }

    public long getGiftTotalMoney() {
        return giftTotalMoney;
    }

    public int getMaxOnlineCount() {
        return maxOnlineCount;
    }

    public List<GetRoomCloseInfoBean> getRichTopList() {
        return richTopList;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getStartInterval() {
        return startInterval;
    }

    public long getTotalOnMicCount() {
        return totalOnMicCount;
    }

    public long getTotalOnlineCount() {
        return totalOnlineCount;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getWaitMicTotalCount() {
        return waitMicTotalCount;
    }

    /**
     * A lowercase k follows get here to match the field name, whereas the other accessors
     * capitalise the first letter.
     */
    public List<GetRoomCloseInfoBean> getkSingTopList() {
        return kSingTopList;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGiftTotalMoney(long giftTotalMoney) {
        this.giftTotalMoney = giftTotalMoney;
    }

    public void setMaxOnlineCount(int maxOnlineCount) {
        this.maxOnlineCount = maxOnlineCount;
    }

    public void setRichTopList(List<GetRoomCloseInfoBean> richTopList) {
        this.richTopList = richTopList;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStartInterval(long startInterval) {
        this.startInterval = startInterval;
    }

    public void setTotalOnMicCount(long totalOnMicCount) {
        this.totalOnMicCount = totalOnMicCount;
    }

    public void setTotalOnlineCount(long totalOnlineCount) {
        this.totalOnlineCount = totalOnlineCount;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setWaitMicTotalCount(int waitMicTotalCount) {
        this.waitMicTotalCount = waitMicTotalCount;
    }

    public void setkSingTopList(List<GetRoomCloseInfoBean> kSingTopList) {
        this.kSingTopList = kSingTopList;
    }
}
