/*
 * Holds one gift message's data (sender, amount, gift id, name, pictures, unit, VAP animation
 * fields) behind plain getters and setters, and serves it through the IVapGift interface. The
 * interface methods read the same fields as the class's own accessors: getGiftId and getGiftID
 * both return giftID. containsVap and getGiftPropertyEnum are the only members that compute
 * anything; every other member just stores or returns a field.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

/**
 * One gift message (a gift a user sent, as the gift lists give it): who sent how many of which
 * gift (by its id), with the gift's name, picture and VAP file as the message carries them.
 */
public class GiftMessagesBean implements com.vv51.mvbox.gift.bean.IVapGift {
    private String AVID;
    private long userID;
    private int amount;
    /**
     * The data-limit config item is only held here; nothing in the class reads or checks it.
     */
    private DataLimitCfgItem bindDataLimitItem;
    private boolean smallVideo;
    private int giftType;
    /**
     * Backs both getGiftID and the interface's getGiftId, so one setGiftID call changes what both
     * return.
     */
    private long giftID;
    private String giftName;
    private String nickName;
    private String photo;
    private String largeImageMd5_android;
    private String largeImage_android;
    private String unitName;
    private String vapUseFile;
    /**
     * Only stored and returned through the interface; nothing in this class acts on it, and it
     * defaults to false.
     */
    private boolean downloadVapOnly;
    /**
     * Raw property code, 0 until set; getGiftPropertyEnum maps it on each call rather than caching
     * the result.
     */
    private int giftProperty;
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

    public long getGiftID() {
        return giftID;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    /**
     * The IVapGift spelling of getGiftID; it returns the very same field.
     */
    @Override
    public long getGiftId() {
        return giftID;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLargeImageMd5_android() {
        return largeImageMd5_android;
    }

    public void setLargeImageMd5_android(String largeImageMd5_android) {
        this.largeImageMd5_android = largeImageMd5_android;
    }

    public String getLargeImage_android() {
        return largeImage_android;
    }

    public void setLargeImage_android(String largeImage_android) {
        this.largeImage_android = largeImage_android;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getGiftProperty() {
        return giftProperty;
    }

    public void setGiftProperty(int giftProperty) {
        this.giftProperty = giftProperty;
    }

    /**
     * Converts the stored int through GiftInfoBean.propertyOf on every call, so a later
     * setGiftProperty shows up at once; the result for an unknown code is whatever propertyOf
     * returns.
     */
    public com.vv51.mvbox.gift.bean.GiftCommonInfo.Property getGiftPropertyEnum() {
        return GiftInfoBean.propertyOf(giftProperty);
    }

    /** The message's VAP animation: both its file and the file's md5 are given. */
    @Override
    public boolean containsVap() {
        // Needs all four checks: a file of "x.mp4" with a null or empty md5 gives false, as does
        // an md5 with a null file; only two non-empty strings give true.
        return vapUseFile != null && !vapUseFile.isEmpty() && vapUseFileMd5 != null && !vapUseFileMd5.isEmpty();
    }

    @Override
    public String getVapUseFile() {
        return vapUseFile;
    }

    @Override
    public void setVapUseFile(String vapUseFile) {
        this.vapUseFile = vapUseFile;
    }

    @Override
    public String getVapUseFileMd5() {
        return vapUseFileMd5;
    }

    @Override
    public boolean downloadVapOnly() {
        return downloadVapOnly;
    }

    @Override
    public void setDownloadVapOnly(boolean downloadVapOnly) {
        this.downloadVapOnly = downloadVapOnly;
    }

    @Override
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
