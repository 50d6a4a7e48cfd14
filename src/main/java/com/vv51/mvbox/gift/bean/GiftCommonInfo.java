/*
 * Holds one gift's catalogue record: per-scene display, priority and banner image (AV, live, room,
 * message), pricing, effect packages, lock data, a box id and VAP animation data, behind plain
 * getters and setters. A few methods derive state instead of returning a field:
 * getGiftPropertyEnum and isFireWorks read the raw giftProperty code, isEngineRender combines
 * them, getGiftTypeEnum clamps giftType, getVapConfInfo parses the vapConf JSON, and the lock
 * methods read lockState, lockType and isLock. FreeGiftInfo.genFromGiftCommonInfo reads these
 * values when building a free-gift record.
 */
package com.vv51.mvbox.gift.bean;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.util.StringUtils;

import localization.Localized;

public class GiftCommonInfo implements ILockGift, IBlindBox, IVapGift {

    /**
     * AVDisplay, liveDisplay, roomDisplay and msgDisplay are stored as int, but their getters
     * return long.
     */
    private int AVDisplay;
    private long boxID;
    /**
     * Only isCommonGift reads this, with 0 meaning a common gift; it is independent of lockState,
     * which drives isLocked and unlock.
     */
    private int isLock;

    private String content;
    private int continuityState;
    private long createTime;
    private long diamondPrice;
    private int duration;
    private String extendGiftEffect;
    private String extendGiftPacket2;
    private String extendGiftPacket2Md5;
    private String extendGiftEffect2;
    private long giftCount;
    private String giftEffect;
    private long giftID;
    private String giftPacket;
    private String giftPacketMd5;
    private String giftPacketPC;
    private String giftPacketPCMd5;
    private int giftProperty;
    private String giftToastContent;
    private int AVPriotity;
    private int downloadPriotity; // 1 优先执行，异步下载；0 正常排队，异步下载
    private String image;
    private int liveDisplay;
    private int livePriotity;
    private String name;
    private long receiverDiamondPrice;
    private long receiverTicketPrice;
    private int roomDisplay;
    private int roomPriotity;
    private String sendTargetContent;
    private int state;
    private long updateTime;
    private int msgDisplay;
    private int msgPriotity;
    private String unitName;

    private long hot; // 查询热门礼物时，绑定热度

    private String lockTitle; //锁着的标题
    private String lockToastMsg; //锁着的提示Toast
    // 0:代表初始/锁定状态，需要去获取锁的信息 1:代表解锁后的礼物，
    // 只要不为0 就表示为普通礼物,-1表示未初始化标志（用来标记包雨礼物已经从不是普通礼物变为普通礼物）
    private int lockState = -1;
    private int lockType; // 1:代表解锁弹出Toast;2:代表解压显示锁标题
    //  礼物玄图片，礼物赠送栏图片，相册赠送栏图片
    private String giftXuan_AV;
    private String giftXuan_Live;
    private String giftXuan_Room;
    @Localized
    private String mainTitle;
    @Localized
    private String subTitle;
    /**
     * getGiftTypeEnum overwrites any value outside 0 to 2 with 0, so reading the enum can change
     * this field.
     */
    private int giftType; // 礼物类型，目前不包括盲盒礼物 0：普通礼物；1：敬请期待; 2: 守护专属礼物
    private String titleImg;
    /**
     * Raw VAP configuration as JSON text; when non-empty, getVapConfInfo parses it on every call.
     */
    private String vapConf;
    /**
     * Fallback returned by getVapConfInfo only while vapConf is empty; it starts as a fresh
     * VapConf rather than null.
     */
    private VapConf vapConfInfo = new VapConf();
    private String vapUseFile;
    private String vapUseFileMd5;
    private boolean downloadVapOnly = false; // 只做下载

    /**
     * Constants are ordered so that each ordinal equals the stored giftType code, which
     * getGiftTypeEnum relies on when indexing values().
     */
    public enum GiftType {
        Normal,   // 0：普通礼物
        Guest,    // 1：敬请期待
        LiveGuard // 2: 守护专属礼物
    }

    /**
     * Ordinals run 0 to 8 and equal the codes in the trailing comments only from UNKNOWN through
     * FIRE_WORKS; DUTY_FIRE_WORKS, PORTAL and LUCKY have ordinals 6, 7 and 8. Code that needs the
     * codes 101 and above compares giftProperty directly, as isFireWorks and isEngineRender do.
     */
    public enum Property {
        UNKNOWN,   // 0 未知
        FREE,    // 1 免费礼物
        SMALL, // 2 小视频礼物
        BIG, // 3 大视频礼物
        RED_ENVELOPE, // 4 红包礼物
        FIRE_WORKS, // 5~100烟花礼物，包括免费和付费
        DUTY_FIRE_WORKS, // 101 值班烟花
        PORTAL, // 102 带入场功能的礼物
        LUCKY; // 300 幸运礼物

        /**
         * Uses only its argument, not the constant it is called on; true exactly for code 300.
         */
        public boolean isLuckyGift(int giftProperty) {
            if (giftProperty == 300) {
                return true;
            }
            return false;
        }
    }

    public long getAVDisplay() {
        return AVDisplay;
    }

    public int getAVPriotity() {
        return AVPriotity;
    }

    @Override
    public long getBoxID() {
        return boxID;
    }

    public String getContent() {
        return content;
    }

    public int getContinuityState() {
        return continuityState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDiamondPrice() {
        return diamondPrice;
    }

    public int getDownloadPriotity() {
        return downloadPriotity;
    }

    public int getDuration() {
        return duration;
    }

    public String getExtendGiftEffect() {
        return extendGiftEffect;
    }

    public String getExtendGiftEffect2() {
        return extendGiftEffect2;
    }

    public String getExtendGiftPacket2() {
        return extendGiftPacket2;
    }

    public String getExtendGiftPacket2Md5() {
        return extendGiftPacket2Md5;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public String getGiftEffect() {
        return giftEffect;
    }

    @Override
    public long getGiftID() {
        return giftID;
    }

    /**
     * Returns the same value as getGiftID, so both interface methods are served by the one field.
     */
    @Override
    public long getGiftId(){
        return getGiftID();
    }

    public String getGiftPacket() {
        return giftPacket;
    }

    public String getGiftPacketMd5() {
        return giftPacketMd5;
    }

    public String getGiftPacketPC() {
        return giftPacketPC;
    }

    public String getGiftPacketPCMd5() {
        return giftPacketPCMd5;
    }

    public int getGiftProperty() {
        return giftProperty;
    }

    /**
     * Codes 0 to 8 index values() directly, so 3 gives BIG and 5 gives FIRE_WORKS; 300 gives LUCKY
     * through isLuckyGift; anything else, such as 50 or -1, gives UNKNOWN.
     */
    public Property getGiftPropertyEnum() {
        if (giftProperty >= 0 && giftProperty < Property.values().length) {
            return Property.values()[giftProperty];
        } else if (Property.LUCKY.isLuckyGift(giftProperty)) {
            return Property.LUCKY;
        } else {
            return Property.UNKNOWN;
        }
    }

    public String getGiftToastContent() {
        return giftToastContent;
    }

    public int getGiftType() {
        return giftType;
    }

    /**
     * Out-of-range codes are written back as 0 before indexing, so giftType 5 becomes 0 for good
     * and yields Normal, and later getGiftType calls return 0.
     */
    public GiftType getGiftTypeEnum() {
        if (giftType < 0 || giftType >= 3) {
            giftType = 0;
        }
        return GiftType.values()[giftType];
    }

    public String getGiftXuan_AV() {
        return giftXuan_AV;
    }

    public String getGiftXuan_Live() {
        return giftXuan_Live;
    }

    public String getGiftXuan_Room() {
        return giftXuan_Room;
    }

    public long getHot() {
        return hot;
    }

    public String getImage() {
        return image;
    }

    /**
     * True only while isLock is 0; lockState plays no part here.
     */
    @Override
    public boolean isCommonGift() {
        return isLock == 0;
    }

    public int getIsLock() {
        return isLock;
    }

    public long getLiveDisplay() {
        return liveDisplay;
    }

    public int getLivePriotity() {
        return livePriotity;
    }

    public int getLockState() {
        return lockState;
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

    public String getMainTitle() {
        return mainTitle;
    }

    public long getMsgDisplay() {
        return msgDisplay;
    }

    public int getMsgPriotity() {
        return msgPriotity;
    }

    public String getName() {
        return name;
    }

    public long getReceiverDiamondPrice() {
        return receiverDiamondPrice;
    }

    public long getReceiverTicketPrice() {
        return receiverTicketPrice;
    }

    public long getRoomDisplay() {
        return roomDisplay;
    }

    public int getRoomPriotity() {
        return roomPriotity;
    }

    public String getSendTargetContent() {
        return sendTargetContent;
    }

    public int getState() {
        return state;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVapConf() {
        return vapConf;
    }

    /**
     * A non-empty vapConf is parsed with fastjson on every call, giving a new object each time and
     * ignoring vapConfInfo; malformed JSON makes fastjson throw. Otherwise the stored vapConfInfo
     * is returned.
     */
    public VapConf getVapConfInfo() {
        if (StringUtils.isNotEmpty(vapConf)) {
            return JSON.parseObject(vapConf, VapConf.class);
        } else {
            return vapConfInfo;
        }
    }

    /**
     * Both the file and its MD5 must be non-empty; if either is missing the result is false.
     */
    @Override
    public boolean containsVap() {
        return !StringUtils.isEmpty(vapUseFile) && !StringUtils.isEmpty(vapUseFileMd5);
    }

    @Override
    public boolean downloadVapOnly() {
        return downloadVapOnly;
    }

    /**
     * lockType 1 selects the toast and 2 the title; any other value makes both this and
     * hasUnlockTitle return false.
     */
    @Override
    public boolean hasUnlockToast() {
        return lockType == 1;
    }

    @Override
    public boolean hasUnlockTitle() {
        return lockType == 2;
    }

    /**
     * Only lockState 0 counts as locked, so the initial -1 and the unlocked value 1 both give
     * false.
     */
    @Override
    public boolean isLocked() {
        return lockState == 0;
    }

    /**
     * Sets the unlocked value 1, after which isLocked returns false until setLockState(0) is
     * called.
     */
    @Override
    public void unlock() {
        lockState = 1;
    }

    @Override
    public String getVapUseFile() {
        return vapUseFile;
    }

    @Override
    public String getVapUseFileMd5() {
        return vapUseFileMd5;
    }

    public void setAVDisplay(int AVDisplay) {
        this.AVDisplay = AVDisplay;
    }

    public void setAVPriotity(int AVPriotity) {
        this.AVPriotity = AVPriotity;
    }

    public void setBoxID(long boxID) {
        this.boxID = boxID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContinuityState(int continuityState) {
        this.continuityState = continuityState;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiamondPrice(long diamondPrice) {
        this.diamondPrice = diamondPrice;
    }

    public void setDownloadPriotity(int downloadPriotity) {
        this.downloadPriotity = downloadPriotity;
    }

    @Override
    public void setDownloadVapOnly(boolean downloadVapOnly) {
        this.downloadVapOnly = downloadVapOnly;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExtendGiftEffect(String extendGiftEffect) {
        this.extendGiftEffect = extendGiftEffect;
    }

    public void setExtendGiftEffect2(String extendGiftEffect2) {
        this.extendGiftEffect2 = extendGiftEffect2;
    }

    public void setExtendGiftPacket2(String extendGiftPacket2) {
        this.extendGiftPacket2 = extendGiftPacket2;
    }

    public void setExtendGiftPacket2Md5(String extendGiftPacket2Md5) {
        this.extendGiftPacket2Md5 = extendGiftPacket2Md5;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftEffect(String giftEffect) {
        this.giftEffect = giftEffect;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    public void setGiftPacket(String giftPacket) {
        this.giftPacket = giftPacket;
    }

    public void setGiftPacketMd5(String giftPacketMd5) {
        this.giftPacketMd5 = giftPacketMd5;
    }

    public void setGiftPacketPC(String giftPacketPC) {
        this.giftPacketPC = giftPacketPC;
    }

    public void setGiftPacketPCMd5(String giftPacketPCMd5) {
        this.giftPacketPCMd5 = giftPacketPCMd5;
    }

    public void setGiftProperty(int giftProperty) {
        this.giftProperty = giftProperty;
    }

    public void setGiftToastContent(String giftToastContent) {
        this.giftToastContent = giftToastContent;
    }

    /**
     * No range check here; getGiftTypeEnum clamps the value when the enum is read.
     */
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftXuan_AV(String giftXuan_AV) {
        this.giftXuan_AV = giftXuan_AV;
    }

    public void setGiftXuan_Live(String giftXuan_Live) {
        this.giftXuan_Live = giftXuan_Live;
    }

    public void setGiftXuan_Room(String giftXuan_Room) {
        this.giftXuan_Room = giftXuan_Room;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setLiveDisplay(int liveDisplay) {
        this.liveDisplay = liveDisplay;
    }

    public void setLivePriotity(int livePriotity) {
        this.livePriotity = livePriotity;
    }

    /**
     * Accepts any value; only 0 makes isLocked return true.
     */
    @Override
    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    @Override
    public void setLockTitle(String lockTitle) {
        this.lockTitle = lockTitle;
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

    public void setMsgDisplay(int msgDisplay) {
        this.msgDisplay = msgDisplay;
    }

    public void setMsgPriotity(int msgPriotity) {
        this.msgPriotity = msgPriotity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiverDiamondPrice(long receiverDiamondPrice) {
        this.receiverDiamondPrice = receiverDiamondPrice;
    }

    public void setReceiverTicketPrice(long receiverTicketPrice) {
        this.receiverTicketPrice = receiverTicketPrice;
    }

    public void setRoomDisplay(int roomDisplay) {
        this.roomDisplay = roomDisplay;
    }

    public void setRoomPriotity(int roomPriotity) {
        this.roomPriotity = roomPriotity;
    }

    public void setSendTargetContent(String sendTargetContent) {
        this.sendTargetContent = sendTargetContent;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A non-empty value takes precedence over vapConfInfo in getVapConfInfo.
     */
    public void setVapConf(String vapConf) {
        this.vapConf = vapConf;
    }

    /**
     * Visible through getVapConfInfo only while vapConf is empty.
     */
    public void setVapConfInfo(VapConf vapConfInfo) {
        this.vapConfInfo = vapConfInfo;
    }

    @Override
    public void setVapUseFile(String vapUseFile) {
        this.vapUseFile = vapUseFile;
    }

    @Override
    public void setVapUseFileMd5(String vapUseFileMd5) {
        this.vapUseFileMd5 = vapUseFileMd5;
    }

    /**
     * Tests the raw code, not the enum: 5 through 100 inclusive count, so 5 and 100 give true
     * while 4 and 101 give false.
     */
    public boolean isFireWorks() {
        return giftProperty >= Property.FIRE_WORKS.ordinal() && giftProperty <= 100;
    }

    // 101 为值班烟花
    public boolean isEngineRender() {
        // True for raw code 3 (BIG through getGiftPropertyEnum), for 5 through 100 (isFireWorks)
        // or for 101. For example 3, 50 and 101 give true, while 2, 102 and 300 give false.
        return getGiftPropertyEnum() == Property.BIG || isFireWorks() || giftProperty == 101;
    }


}
