/*
 * Holds one gift's configuration as a plain mutable record: identity, price, display image,
 * animation packets with their MD5 strings, lock settings and an update time. Every field is read
 * and written through a matching getter and setter with no checks or conversion, so whatever a
 * caller or parser stores comes back unchanged. The only field with a non-default starting value
 * is lockState, which begins at -1.
 */
package com.vv51.mvbox.gift.bean;

import com.vv51.mvbox.repository.entities.GiftInfoBean;

import java.util.List;

public class NormalGiftData {
    /****关联宝箱ID;*/
    private int boxID;
    /***钻石价格;*/
    private int diamondPrice;
    /****动作权重;*/
    private int downloadPriotity;
    /*扩展特效;*/
    private List<GiftInfoBean.GiftEffectBean> extendGiftEffect2;
    /**
     * Kept beside extendGiftPacket2Md5, but the two are set independently, so nothing here keeps
     * them consistent.
     */
    private String extendGiftPacket2;
    private String extendGiftPacket2Md5;
    private int giftID;
    /*动作参数;*/
    private String giftPacket;
    /**
     * Set independently of giftPacket; neither setter updates the other, so a caller changing one
     * must change both.
     */
    private String giftPacketMd5;
    /*礼物属性:0、普通礼物;*/
    private int giftProperty;
    private String image;
    /*礼物素材主体文件MD5值;*/
    private String imageMd5;
    /*是否需要解锁: 0:否,1是;*/
    private int isLock;
    /**
     * Starts at -1 rather than 0, so -1 means setLockState has not been called or was called with
     * -1. It is stored separately from isLock, and no code here ties the two together.
     */
    private int lockState = -1;
    /**
     * Null until setLockTitle is called; no default text is supplied here.
     */
    private String lockTitle;
    /*解锁提示文案;*/
    private String lockToastMsg;
    /*解锁条件详情: 1，拥有X装扮说;*/
    private int lockType;
    /*名称;*/
    private String name;
    /**
     * Stored separately from downloadPriotity; both ints default to 0 and neither affects the
     * other here.
     */
    private int priotity;
    /**
     * Null until set; no default unit is supplied.
     */
    private String unitName;
    /*更新时间;*/
    private long updateTime;
    /*会员专属VAP特效使用;*/
    private String vapUseFile;
    /*会员专属VAP特效使用文件MD5值;*/
    private String vapUseFileMd5;

    public int getBoxID() {
        return boxID;
    }

    public int getDiamondPrice() {
        return diamondPrice;
    }

    public int getDownloadPriotity() {
        return downloadPriotity;
    }

    /**
     * Returns the stored list reference itself, which may be null if never set, so edits a caller
     * makes to the returned list are seen by this object.
     */
    public List<GiftInfoBean.GiftEffectBean> getExtendGiftEffect2() {
        return extendGiftEffect2;
    }

    public String getExtendGiftPacket2() {
        return extendGiftPacket2;
    }

    public String getExtendGiftPacket2Md5() {
        return extendGiftPacket2Md5;
    }

    public int getGiftID() {
        return giftID;
    }

    public String getGiftPacket() {
        return giftPacket;
    }

    public String getGiftPacketMd5() {
        return giftPacketMd5;
    }

    public int getGiftProperty() {
        return giftProperty;
    }

    public String getImage() {
        return image;
    }

    public String getImageMd5() {
        return imageMd5;
    }

    public int getIsLock() {
        return isLock;
    }

    public int getLockState() {
        return lockState;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockToastMsg() {
        return lockToastMsg;
    }

    public int getLockType() {
        return lockType;
    }

    public String getName() {
        return name;
    }

    public int getPriotity() {
        return priotity;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVapUseFile() {
        return vapUseFile;
    }

    public String getVapUseFileMd5() {
        return vapUseFileMd5;
    }

    public void setBoxID(int boxID) {
        this.boxID = boxID;
    }

    public void setDiamondPrice(int diamondPrice) {
        this.diamondPrice = diamondPrice;
    }

    public void setDownloadPriotity(int downloadPriotity) {
        this.downloadPriotity = downloadPriotity;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getExtendGiftEffect2.
     */
    public void setExtendGiftEffect2(List<GiftInfoBean.GiftEffectBean> extendGiftEffect2) {
        this.extendGiftEffect2 = extendGiftEffect2;
    }

    public void setExtendGiftPacket2(String extendGiftPacket2) {
        this.extendGiftPacket2 = extendGiftPacket2;
    }

    public void setExtendGiftPacket2Md5(String extendGiftPacket2Md5) {
        this.extendGiftPacket2Md5 = extendGiftPacket2Md5;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public void setGiftPacket(String giftPacket) {
        this.giftPacket = giftPacket;
    }

    public void setGiftPacketMd5(String giftPacketMd5) {
        this.giftPacketMd5 = giftPacketMd5;
    }

    public void setGiftProperty(int giftProperty) {
        this.giftProperty = giftProperty;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageMd5(String imageMd5) {
        this.imageMd5 = imageMd5;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setLockTitle(String lockTitle) {
        this.lockTitle = lockTitle;
    }

    public void setLockToastMsg(String lockToastMsg) {
        this.lockToastMsg = lockToastMsg;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriotity(int priotity) {
        this.priotity = priotity;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVapUseFile(String vapUseFile) {
        this.vapUseFile = vapUseFile;
    }

    public void setVapUseFileMd5(String vapUseFileMd5) {
        this.vapUseFileMd5 = vapUseFileMd5;
    }
}
