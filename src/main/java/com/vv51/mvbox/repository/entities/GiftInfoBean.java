/*
 * Describes one gift for display and animation, and implements the IVapGift accessors for the VAP
 * file and the download-only flag. transformToBean copies a GiftInfo into a new bean. propertyOf
 * turns the stored property number into a GiftCommonInfo.Property, and getVapConfInfo parses the
 * vapConf JSON string. hasGiftResource and containsVap decide from the packet and md5 strings
 * whether an animation exists. Several fields are public and written directly, the rest only
 * through setters.
 */
package com.vv51.mvbox.repository.entities;

public class GiftInfoBean implements com.vv51.mvbox.gift.bean.IVapGift {
    /**
     * A boxed Long id; giftId below holds the same id as a primitive, and setGiftID and setGiftId
     * each change only their own field.
     */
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
    private String extendGiftPacket2Md5;
    private String vapUseFile;
    private boolean downloadVapOnly;
    /**
     * Kept as a number; getGiftPropertyEnum converts it through propertyOf on each read.
     */
    private int giftProperty;
    /**
     * Raw JSON text, parsed only when getVapConfInfo is called.
     */
    private String vapConf;

    /** The bean of a gift of the gift list: its id, name, unit, price, pictures and animations. */
    public static GiftInfoBean transformToBean(com.vv51.mvbox.gift.bean.GiftInfo info) {
        // info is read without a null check, so it must not be null.
        GiftInfoBean bean = new GiftInfoBean();
        // Both id fields get the same value here, which is the only place that keeps them in step.
        bean.giftID = info.giftID;
        bean.giftId = info.giftID;
        bean.giftName = info.name;
        bean.unitName = info.unitName;
        bean.giftType = info.giftType;
        // The source's diamondPrice becomes the price that getDiamond returns.
        bean.diamond = info.diamondPrice;
        bean.giftPacketMd5 = info.giftPacketMd5;
        // The large image and its md5 go into the _android fields; getLargeImageMd5 reads the md5
        // one.
        bean.largeImage_android = info.largeImage;
        bean.largeImageMd5_android = info.largeImageMd5;
        // The source's second extended packet (extendGiftPacket2) fills extendGiftPacket, and its
        // md5 goes alongside it.
        bean.extendGiftPacket = info.extendGiftPacket2;
        bean.extendGiftPacket2Md5 = info.extendGiftPacket2Md5;
        bean.vapUseFile = info.getVapUseFile();
        bean.vapUseFileMd5 = info.getVapUseFileMd5();
        bean.downloadVapOnly = info.downloadVapOnly();
        // Fields not copied above, such as bigGift, redPackage, giftProperty and vapConf, keep
        // their defaults, so getGiftPropertyEnum on this bean maps property 0 to the first
        // declared Property constant.
        return bean;
    }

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

    /**
     * sourceType can be set here, but this class gives no getter for it.
     */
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

    /**
     * An empty nested class with no members.
     */
    public static class GiftEffectBean {
    }

    /** The gift's property by its number, as GiftCommonInfo reads it (the declared order, else lucky or unknown). */
    public static com.vv51.mvbox.gift.bean.GiftCommonInfo.Property propertyOf(int giftProperty) {
        com.vv51.mvbox.gift.bean.GiftCommonInfo.Property[] values = com.vv51.mvbox.gift.bean.GiftCommonInfo.Property.values();
        // Numbers from 0 to values.length - 1 index the constants in declaration order; if
        // Property declared five constants, 3 would give the fourth. Negative or larger numbers
        // fall through to the lucky check.
        if (giftProperty >= 0 && giftProperty < values.length) {
            return values[giftProperty];
        }
        // An out-of-range number becomes LUCKY when isLuckyGift accepts it and UNKNOWN otherwise,
        // so this never returns null.
        return com.vv51.mvbox.gift.bean.GiftCommonInfo.Property.LUCKY.isLuckyGift(giftProperty)
                ? com.vv51.mvbox.gift.bean.GiftCommonInfo.Property.LUCKY : com.vv51.mvbox.gift.bean.GiftCommonInfo.Property.UNKNOWN;
    }

    public int getGiftProperty() {
        return giftProperty;
    }

    public void setGiftProperty(int giftProperty) {
        this.giftProperty = giftProperty;
    }

    public com.vv51.mvbox.gift.bean.GiftCommonInfo.Property getGiftPropertyEnum() {
        // Worked out again from the stored number on every call; nothing is cached.
        return propertyOf(giftProperty);
    }

    public String getVapConf() {
        return vapConf;
    }

    public void setVapConf(String vapConf) {
        this.vapConf = vapConf;
    }

    /** The VAP settings parsed from vapConf, or null when it has none. */
    public com.vv51.mvbox.gift.bean.VapConf getVapConfInfo() {
        // A null or empty string gives null without parsing. Any other text is parsed anew on each
        // call, and text that is not valid JSON makes fastjson throw to the caller.
        return vapConf == null || vapConf.isEmpty() ? null
                : com.alibaba.fastjson.JSON.parseObject(vapConf, com.vv51.mvbox.gift.bean.VapConf.class);
    }

    /** The gift has an animation packet of its own (classic, extended or VAP). */
    public boolean hasGiftResource() {
        // True when any one source is present: a non-empty giftPacketMd5, a non-empty
        // extendGiftPacket, or a VAP md5. A gift with only vapUseFileMd5 set still counts.
        return (giftPacketMd5 != null && !giftPacketMd5.isEmpty())
                || (extendGiftPacket != null && !extendGiftPacket.isEmpty()) || containsVap();
    }

    /** The gift has a VAP (video) animation. */
    public boolean containsVap() {
        // Decided by the md5 alone, so a bean with vapUseFile set but no md5 reports no VAP.
        return vapUseFileMd5 != null && !vapUseFileMd5.isEmpty();
    }

    /**
     * Reads the public largeImageMd5_android field, which has no setter and is written directly or
     * by transformToBean.
     */
    public String getLargeImageMd5() {
        return largeImageMd5_android;
    }

    public String getExtendGiftPacket2Md5() {
        return extendGiftPacket2Md5;
    }

    public void setExtendGiftPacket2Md5(String extendGiftPacket2Md5) {
        this.extendGiftPacket2Md5 = extendGiftPacket2Md5;
    }

    /**
     * The IVapGift accessors; transformToBean fills vapUseFile and downloadVapOnly from GiftInfo's
     * own getters.
     */
    @Override
    public String getVapUseFile() {
        return vapUseFile;
    }

    @Override
    public void setVapUseFile(String vapUseFile) {
        this.vapUseFile = vapUseFile;
    }

    @Override
    public boolean downloadVapOnly() {
        return downloadVapOnly;
    }

    @Override
    public void setDownloadVapOnly(boolean downloadVapOnly) {
        this.downloadVapOnly = downloadVapOnly;
    }
}
