/*
 * Holds one gift's data for display and sending: prices, images, animation packets, lock and
 * unlock popup text, blind-box id, VAP animation resources and two gm title entries that share one
 * start and end time. Public fields are read and written directly, while private fields go through
 * accessors, several of which fulfil the ILockGift, IBlindBox and IVapGift contracts.
 * genFromGiftCommonInfo builds an instance from a GiftCommonInfo and picks priority and broadcast
 * image by the given GiftMaster.TarType. Several getters derive their result instead of returning
 * a field: lock checks compare integer codes, the enum getters check the index range, and the VAP
 * config is parsed again from its JSON string on each call.
 */
package com.vv51.mvbox.gift.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.TimeUtil;

import java.util.List;

import localization.Localized;

public class GiftInfo implements ILockGift, IBlindBox, IVapGift {
    /**
     * Values for engineType; genFromGiftCommonInfo writes the literal 0, which equals
     * NORMAL_ENGINE's initial value.
     */
    public static int NORMAL_ENGINE = 0;//普通礼物
    public static int BROADCAST_ENGINE = 1;//全站礼物

    public long giftID; // 礼物id
    public String name; // 礼物名称
    public String unitName; // 数量单位
    public long giftCount; // 数量
    public long diamondPrice; // 钻石价格
    public long receiverDiamondPrice; //  接收钻石礼物价格
    public long receiverTicketPrice; // 接收声票礼物价格
    /**
     * Kept as an int code; getIsEngine treats any non-zero value as true, and
     * genFromGiftCommonInfo only ever writes 1 or 0.
     */
    public int isEngine; // 是否可以全站炫耀
    public int engineType;
    public String giftXuan; // 全站炫耀的礼物图片
    public String giftXuanMd5; // giftXuan对应的md5值

    public String smallImage; // 小图
    public String smallImageMd5;
    public String largeImage; // 大图
    public String largeImageMd5;
    public String viewImage; // 礼物显示用图片
    public String viewImageMd5;
    public long createTime; // 创建时间
    public long updateTime; // 更新时间
    public String giftPacket; // 礼物动画资源
    public String giftPacketMd5;
    public long experience;
    public int effectID;
    public int isXuan;
    public int priority;// 礼物优先级
    public int continuityState;// 是否支持连送：0不支持 1支持
    public int giftProperty;//礼物属性 GiftCommonInfo.Property
    public int giftType;//礼物类型 GiftCommonInfo.GiftType
    public String sendTargetContent;

    public String content;// 礼物文案描述
    public String giftToastContent; // 礼物toast内容
    public List<GiftInfoBean.GiftEffectBean> extendGiftEffect2;
    public String extendGiftPacket2;
    public String extendGiftPacket2Md5;
    public double discountRate;

    @Localized
    private String mainTitle;   //  弹窗主标题
    @Localized
    private String subTitle;    //  弹窗副标题
    private String titleImg;    //  弹窗图片
    private String lockTitle;
    @Localized
    private String lockToastMsg;    //  解锁吐司内容
    /**
     * A lockType other than 1 or 2 makes both hasUnlockToast and hasUnlockTitle return false.
     */
    private int lockType;    //      解锁类型（1解锁吐司, 2解锁标题）
    /**
     * Only 0 makes isLocked true, so both this default of -1 and the unlocked value 1 count as not
     * locked.
     */
    private int lockState = -1; //      当前礼物的解锁状态：0未解锁 1已解锁，默认-1
    private int isLock;        //     会员礼物判断，0为普通礼物
    private long boxID;          //        盲盒ID
    /**
     * Boxed, so these may be null; isInThePeriodOfValidity unboxes both as soon as either title
     * name has text, so they must be set whenever a name is set.
     */
    private Long gmStartTime;      //双gm，开始时间
    private Long gmEndTime;        //双gm，结束时间
    private String gmIcon;         //双gm，标题图片地址
    private short gmTitle1HrefType;         //双gm，第一路跳转类型
    private String gmTitle1Href;            //双gm，第一路id/房间号
    private String gmTitle1PcHref;          //双gm，第一路id/房间号
    private String gmTitle1Icon;            //双gm，第一路标题icon
    private String gmTitle1Name;            //双gm，第一路名称
    private String gmTitle1UserId;          //双gm，第一路usr_id
    private short gmTitle2HrefType;         //双gm，第二路跳转类型
    private String gmTitle2Href;            //双gm，第二路id/房间号
    private String gmTitle2PcHref;          //双gm，第二路id/房间号
    private String gmTitle2Icon;            //双gm，第二路标题icon
    private String gmTitle2Name;            //双gm，第二路名称
    private String gmTitle2UserId;          //双gm，第二路usr_id
    private int zhuanshuState; //专属礼物状态：1表示专属礼物
    private boolean mIsLiveFans; //是否送给直播间粉丝

    private String vapUseFile;
    private String vapUseFileMd5;
    private String vapConf;
    /**
     * Returned by getVapConfInfo only while vapConf is empty; it starts as a new VapConf, so that
     * getter gives a non-null object unless null is stored here through setVapConfInfo or
     * genFromGiftCommonInfo.
     */
    private VapConf vapConfInfo = new VapConf();
    private int downloadPriotity;   //  下载优先级
    private boolean downloadVapOnly = false;  //  是否只下载vap资源

    /**
     * Needs both the file and its md5; a file whose md5 is empty counts as having no VAP resource.
     */
    @Override
    public boolean containsVap() {
        return !StringUtils.isEmpty(vapUseFile) && !StringUtils.isEmpty(vapUseFileMd5);
    }

    public int getDownloadPriotity() {
        return downloadPriotity;
    }

    public void setDownloadPriotity(int downloadPriotity) {
        this.downloadPriotity = downloadPriotity;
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
    public void setVapUseFileMd5(String vapUseFileMd5) {
        this.vapUseFileMd5 = vapUseFileMd5;
    }

    @Override
    public boolean downloadVapOnly() {
        return downloadVapOnly;
    }

    /**
     * Only stores the flag; the instance starts with false.
     */
    @Override
    public void setDownloadVapOnly(boolean vapOnly) {
        this.downloadVapOnly = vapOnly;
    }

    @Override
    public long getBoxID() {
        return boxID;
    }

    public void setBoxID(long boxID) {
        this.boxID = boxID;
    }

    /**
     * getGiftID and getGiftId return the same giftID field under two spellings.
     */
    @Override
    public long getGiftID() {
        return giftID;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    /**
     * Maps giftType to an enum constant by ordinal position. An out-of-range value is first
     * written back as 0, so the call also changes the field: with giftType -3 the field becomes 0,
     * the first constant is returned, and later getGiftType calls also return 0.
     */
    public GiftCommonInfo.GiftType getGiftTypeEnum() {
        if (this.giftType < 0 || this.giftType >= GiftCommonInfo.GiftType.values().length) {
            this.giftType = 0;
        }
        return GiftCommonInfo.GiftType.values()[this.giftType];
    }

    @Override
    public long getGiftId() {
        return giftID;
    }

    public boolean isLiveFans() {
        return mIsLiveFans;
    }

    @Override
    public boolean isLocked() {
        return lockState == 0;
    }

    @Override
    public boolean isCommonGift() {
        return isLock == 0;
    }

    @Override
    public boolean hasUnlockToast() {
        return lockType == 1;
    }

    @Override
    public boolean hasUnlockTitle() {
        return lockType == 2;
    }

    @Override
    public String getLockTitle() {
        return lockTitle;
    }

    @Override
    public String getLockToastMsg() {
        return lockToastMsg;
    }

    public int getLockType() {
        return lockType;
    }

    public int getLockState() {
        return lockState;
    }

    /**
     * Stores the same code as setLockState(1); from then on isLocked returns false.
     */
    @Override
    public void unlock() {
        this.lockState = 1;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    /**
     * Accepts any int; only 0 makes isLocked true.
     */
    @Override
    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setLiveFans(boolean liveFans) {
        mIsLiveFans = liveFans;
    }

    @Override
    public void setLockTitle(String lockTitle) {
        this.lockTitle = lockTitle;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setLockToastMsg(String lockToastMsg) {
        this.lockToastMsg = lockToastMsg;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setVapConf(String vapConf) {
        this.vapConf = vapConf;
    }

    /**
     * When vapConf holds text, it is parsed again on every call and the result is not stored.
     * Changes made to the returned object are therefore lost, and a value set through
     * setVapConfInfo is ignored; only an empty vapConf falls back to vapConfInfo.
     */
    public VapConf getVapConfInfo() {
        if (StringUtils.isNotEmpty(vapConf)) {
            return JSON.parseObject(vapConf, VapConf.class);
        } else {
            return vapConfInfo;
        }
    }

    /**
     * Has an effect on getVapConfInfo only while vapConf is empty.
     */
    public void setVapConfInfo(VapConf vapConfInfo) {
        this.vapConfInfo = vapConfInfo;
    }

    // 判断当前时间是否在双GM的展示区间内
    public boolean isInThePeriodOfValidity() {
        // With neither title name set, there is no entry to show, so the time window is not
        // checked and the unboxing below is skipped.
        if (!hasGm1() && !hasGm2()) {
            return false;
        }
        long currentTime = TimeUtil.getCurrentTime();
        // Both bounds are inclusive and must use the same unit as TimeUtil.getCurrentTime; for
        // example, start 100, end 200 and current 200 gives true, while current 201 gives false.
        return getGmStartTime() <= currentTime && currentTime <= getGmEndTime();
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getVapConf() {
        return vapConf;
    }

    public String getGmIcon() {
        return gmIcon;
    }

    public void setGmIcon(String gmIcon) {
        this.gmIcon = gmIcon;
    }

    public String getGmTitle1Href() {
        return gmTitle1Href;
    }

    public void setGmTitle1Href(String gmTitle1Href) {
        this.gmTitle1Href = gmTitle1Href;
    }

    public String getGmTitle1PcHref() {
        return gmTitle1PcHref;
    }

    public void setGmTitle1PcHref(String gmTitle1PcHref) {
        this.gmTitle1PcHref = gmTitle1PcHref;
    }

    public String getGmTitle1Icon() {
        return gmTitle1Icon;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so an entry counts as present
     * only when its name has text; its icon, href and user id are not checked.
     */
    public boolean hasGm1() {
        return !TextUtils.isEmpty(getGmTitle1Name());
    }

    public boolean hasGm2() {
        return !TextUtils.isEmpty(getGmTitle2Name());
    }

    public void setGmTitle1Icon(String gmTitle1Icon) {
        this.gmTitle1Icon = gmTitle1Icon;
    }

    public String getGmTitle2Href() {
        return gmTitle2Href;
    }

    public void setGmTitle2Href(String gmTitle2Href) {
        this.gmTitle2Href = gmTitle2Href;
    }

    public String getGmTitle2PcHref() {
        return gmTitle2PcHref;
    }

    public void setGmTitle2PcHref(String gmTitle2PcHref) {
        this.gmTitle2PcHref = gmTitle2PcHref;
    }

    public String getGmTitle2Icon() {
        return gmTitle2Icon;
    }

    public void setGmTitle2Icon(String gmTitle2Icon) {
        this.gmTitle2Icon = gmTitle2Icon;
    }

    public short getGmTitle1HrefType() {
        return gmTitle1HrefType;
    }

    public void setGmTitle1HrefType(short gmTitle1HrefType) {
        this.gmTitle1HrefType = gmTitle1HrefType;
    }

    public short getGmTitle2HrefType() {
        return gmTitle2HrefType;
    }

    public void setGmTitle2HrefType(short gmTitle2HrefType) {
        this.gmTitle2HrefType = gmTitle2HrefType;
    }

    public Long getGmStartTime() {
        return gmStartTime;
    }

    public void setGmStartTime(Long gmStartTime) {
        this.gmStartTime = gmStartTime;
    }

    public Long getGmEndTime() {
        return gmEndTime;
    }

    public void setGmEndTime(Long gmEndTime) {
        this.gmEndTime = gmEndTime;
    }

    public String getGmTitle1UserId() {
        return gmTitle1UserId;
    }

    public void setGmTitle1UserId(String gmTitle1UserId) {
        this.gmTitle1UserId = gmTitle1UserId;
    }

    public String getGmTitle2UserId() {
        return gmTitle2UserId;
    }

    public void setGmTitle2UserId(String gmTitle2UserId) {
        this.gmTitle2UserId = gmTitle2UserId;
    }

    public String getGmTitle1Name() {
        return gmTitle1Name;
    }

    public void setGmTitle1Name(String gmTitle1Name) {
        this.gmTitle1Name = gmTitle1Name;
    }

    public String getGmTitle2Name() {
        return gmTitle2Name;
    }

    public void setGmTitle2Name(String gmTitle2Name) {
        this.gmTitle2Name = gmTitle2Name;
    }

    public int getZhuanshuState() {
        return zhuanshuState;
    }

    public void setZhuanshuState(int zhuanshuState) {
        this.zhuanshuState = zhuanshuState;
    }

    /**
     * Any state other than 1, including the default 0, means the gift is not exclusive.
     */
    public boolean isZhuanshuGift() {
        return getZhuanshuState() == 1;
    }

    public int getGiftProperty() {
        return giftProperty;
    }

    /**
     * In-range codes map by ordinal. Out-of-range codes are passed to LUCKY.isLuckyGift and fall
     * back to UNKNOWN when it returns false. Unlike getGiftTypeEnum, this getter leaves the field
     * unchanged.
     */
    public GiftCommonInfo.Property getGiftPropertyEnum() {
        if (this.giftProperty >= 0 && this.giftProperty < GiftCommonInfo.Property.values().length) {
            return GiftCommonInfo.Property.values()[giftProperty];
        } else if (GiftCommonInfo.Property.LUCKY.isLuckyGift(this.giftProperty)) {
            return GiftCommonInfo.Property.LUCKY;
        }
        return GiftCommonInfo.Property.UNKNOWN;
    }

    public boolean isFireWorks() {
        return isFireWorks(this.giftProperty);
    }

    /**
     * Inclusive range: 5 and 100 give true, 4 and 101 give false. It is static so that a raw
     * property code can be tested without an instance.
     */
    public static boolean isFireWorks(int giftProperty) {
        return giftProperty >= 5
                && giftProperty <= 100;
    }

    /**
     * Any non-zero code counts as true, not only 1.
     */
    public boolean getIsEngine() {
        return isEngine != 0;
    }

    /**
     * Only continuityState 1 allows repeat sending; any other value, including an unset 0, does
     * not.
     */
    public boolean isSupportContinueSend() {
        return continuityState == 1;
    }

    /**
     * A null giftCommonInfo yields a default instance: ids and prices 0, strings null, lockState
     * -1 and a new vapConfInfo. Several fields are never copied, among them the image md5 values,
     * giftXuanMd5, extendGiftEffect2, discountRate, the gm fields, zhuanshuState and mIsLiveFans,
     * so they keep their defaults.
     */
    public static GiftInfo genFromGiftCommonInfo(GiftCommonInfo giftCommonInfo, GiftMaster.TarType tabType) {
        GiftInfo giftInfo = new GiftInfo();
        if (giftCommonInfo != null) {
            giftInfo.giftID = giftCommonInfo.getGiftID();
            giftInfo.unitName = giftCommonInfo.getUnitName();
            giftInfo.name = giftCommonInfo.getName();
            // One source image fills the small, large and view images alike.
            giftInfo.smallImage = giftCommonInfo.getImage();
            giftInfo.largeImage = giftCommonInfo.getImage();
            giftInfo.viewImage = giftCommonInfo.getImage();
            giftInfo.diamondPrice = giftCommonInfo.getDiamondPrice();
            giftInfo.receiverTicketPrice = giftCommonInfo.getReceiverTicketPrice();
            giftInfo.receiverDiamondPrice = giftCommonInfo.getReceiverDiamondPrice();
            giftInfo.giftCount = giftCommonInfo.getGiftCount();
            giftInfo.continuityState = giftCommonInfo.getContinuityState();
            giftInfo.giftProperty = giftCommonInfo.getGiftProperty();
            giftInfo.giftType = giftCommonInfo.getGiftType();
            // tabType is compared by identity; CHAT, or a null tabType, matches no assignment and
            // leaves priority at 0.
            if(tabType == GiftMaster.TarType.AV){
                giftInfo.priority = giftCommonInfo.getAVPriotity();
            }else if(tabType == GiftMaster.TarType.LIVE){
                giftInfo.priority = giftCommonInfo.getLivePriotity();
            }else if(tabType == GiftMaster.TarType.KROOM){
                giftInfo.priority = giftCommonInfo.getRoomPriotity();
            }else if(tabType == GiftMaster.TarType.MSG){
                giftInfo.priority = giftCommonInfo.getMsgPriotity();
            }else if(tabType == GiftMaster.TarType.CHAT){
                // 聊天页面不设置礼物优先级
            }
            giftInfo.createTime = giftCommonInfo.getCreateTime();
            giftInfo.updateTime = giftCommonInfo.getUpdateTime();
            giftInfo.giftPacket = giftCommonInfo.getGiftPacket();
            giftInfo.giftPacketMd5 = giftCommonInfo.getGiftPacketMd5();
            // Turns the boolean into the 1/0 code that getIsEngine reads.
            giftInfo.isEngine = giftCommonInfo.isEngineRender() ? 1 : 0;
            giftInfo.engineType = 0;
            // MSG reuses the AV broadcast image; CHAT, or a null tabType, leaves giftXuan null.
            if(tabType == GiftMaster.TarType.AV){
                giftInfo.giftXuan = giftCommonInfo.getGiftXuan_AV();
            }else if(tabType == GiftMaster.TarType.LIVE){
                giftInfo.giftXuan = giftCommonInfo.getGiftXuan_Live();
            }else if(tabType == GiftMaster.TarType.KROOM){
                giftInfo.giftXuan = giftCommonInfo.getGiftXuan_Room();
            }else if(tabType == GiftMaster.TarType.MSG){
                giftInfo.giftXuan = giftCommonInfo.getGiftXuan_AV();
            }else if(tabType == GiftMaster.TarType.CHAT){
                // 聊天页面不设置全站炫耀图片
            }
            giftInfo.content = giftCommonInfo.getContent();
            giftInfo.sendTargetContent = giftCommonInfo.getSendTargetContent();
            giftInfo.giftToastContent = giftCommonInfo.getGiftToastContent();
            giftInfo.downloadPriotity = giftCommonInfo.getDownloadPriotity();
            giftInfo.mainTitle = giftCommonInfo.getMainTitle();
            giftInfo.subTitle = giftCommonInfo.getSubTitle();
            giftInfo.titleImg = giftCommonInfo.getTitleImg();
            giftInfo.lockTitle = giftCommonInfo.getLockTitle();
            giftInfo.lockToastMsg = giftCommonInfo.getLockToastMsg();
            giftInfo.lockType = giftCommonInfo.getLockType();
            // Replaces the -1 default with the source's state, so isLocked follows the source
            // value.
            giftInfo.lockState = giftCommonInfo.getLockState();
            giftInfo.isLock = giftCommonInfo.getIsLock();
            giftInfo.boxID = giftCommonInfo.getBoxID();
            giftInfo.vapUseFile = giftCommonInfo.getVapUseFile();
            giftInfo.vapUseFileMd5 = giftCommonInfo.getVapUseFileMd5();
            giftInfo.vapConf = giftCommonInfo.getVapConf();
            // Both the JSON text and the parsed object are copied, but getVapConfInfo parses
            // vapConf whenever it is non-empty, so this copied object is returned only when
            // vapConf is empty.
            giftInfo.vapConfInfo = giftCommonInfo.getVapConfInfo();
        }
        return giftInfo;
    }

    @Override
    public String toString() {
        // Lists only six fields and ends with a newline, so joined output puts each gift on its
        // own line.
        return "GiftInfo{" +
                "giftID=" + giftID +
                ", name='" + name + '\'' +
                ", giftPacket='" + giftPacket + '\'' +
                ", giftPacketMd5='" + giftPacketMd5 + '\'' +
                ", effectID=" + effectID +
                ", isEngine=" + isEngine +
                "}\n";
    }
}
