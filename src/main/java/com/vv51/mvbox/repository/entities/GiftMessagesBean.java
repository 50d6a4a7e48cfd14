package com.vv51.mvbox.repository.entities;

public class GiftMessagesBean {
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
}
