package com.vv51.mvbox.repository.entities;

public class GiftInfoBean {
    public Long giftID;
    public String giftPacketMd5;
    public String giftName;
    public String unitName;
    public String nickName;
    public String largeImageMd5_android;
    public int giftType;
    private boolean bigGift;
    private long giftId;
    private String vapUseFileMd5;
    private boolean flowCardAnim;
    private String largeImage_android;
    private String userPhoto;
    private int anonyousGivegiftIcon;
    private long diamond;
    private int sourceType;
    private String extendGiftPacket;
    private boolean redPackage;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public boolean isBigGift() {
        return bigGift;
    }

    public void setBigGift(boolean bigGift) {
        this.bigGift = bigGift;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getVapUseFileMd5() {
        return vapUseFileMd5;
    }

    public void setVapUseFileMd5(String vapUseFileMd5) {
        this.vapUseFileMd5 = vapUseFileMd5;
    }

    public boolean isFlowCardAnim() {
        return flowCardAnim;
    }

    public void setFlowCardAnim(boolean flowCardAnim) {
        this.flowCardAnim = flowCardAnim;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getAnonyousGivegiftIcon() {
        return anonyousGivegiftIcon;
    }

    public void setAnonyousGivegiftIcon(int anonyousGivegiftIcon) {
        this.anonyousGivegiftIcon = anonyousGivegiftIcon;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public Long getGiftID() {
        return giftID;
    }

    public void setGiftID(Long giftID) {
        this.giftID = giftID;
    }

    public String getExtendGiftPacket() {
        return extendGiftPacket;
    }

    public void setExtendGiftPacket(String extendGiftPacket) {
        this.extendGiftPacket = extendGiftPacket;
    }

    public boolean isRedPackage() {
        return redPackage;
    }

    public void setRedPackage(boolean redPackage) {
        this.redPackage = redPackage;
    }

    public static class GiftEffectBean {
    }
}
