package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

public class GiftMessagesBean {
    private String AVID;
    private long userID;
    private int amount;
    private DataLimitCfgItem bindDataLimitItem;
    private boolean smallVideo;
    private int giftType;
    private GiftInfoBean giftID;
    private String vapUseFileMd5;

    public boolean isSmallVideo() {
        return smallVideo;
    }

    public void setSmallVideo(boolean smallVideo) {
        this.smallVideo = smallVideo;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public GiftInfoBean getGiftID() {
        return giftID;
    }

    public void setGiftID(GiftInfoBean giftID) {
        this.giftID = giftID;
    }

    public void setVapUseFileMd5(String vapUseFileMd5) {
        this.vapUseFileMd5 = vapUseFileMd5;
    }

    public String getAVID() {
        return AVID;
    }

    public void setAVID(String AVID) {
        this.AVID = AVID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public DataLimitCfgItem getBindDataLimitItem() {
        return bindDataLimitItem;
    }

    public void setBindDataLimitItem(DataLimitCfgItem bindDataLimitItem) {
        this.bindDataLimitItem = bindDataLimitItem;
    }
}
