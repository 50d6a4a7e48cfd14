/*
 * Holds a free gift's display, price, effect and priority data in public fields, many boxed so
 * they can stay null. genFromGiftCommonInfo fills one from a GiftCommonInfo, choosing priority and
 * banner image by target scene, and toGiftInfo copies a subset into a GiftInfo, turning null boxed
 * values into 0. getIsEngine reads isEngine with the same tolerance for null.
 */
package com.vv51.mvbox.gift.bean;

import com.vv51.mvbox.gift.master.GiftMaster;

public class FreeGiftInfo {
    public int giftID;
    public String name;
    public String unitName;               // 礼物数量单位
    public String smallImage;           //  小图
    public String smallImageMd5;
    public String largeImage;           //  大图
    public String largeImageMd5;
    public String viewImage;            //  礼物图
    public String viewImageMd5;
    public long diamondPrice;           //  发送礼物的价格（钻石）
    public long receiverDiamondPrice;   //  接收礼物的价格（钻石）
    public long receiverTicketPrice;    //  接收礼物的价格
    public long giftCount;              //  礼物个数
    public Integer continuityState;     //  连续等级
    public Integer priority;              //  优先级
    public Long createTime;
    public Long updateTime;
    public String giftPacket;           //  礼物的绑定效果包
    public String giftPacketMd5;        //  礼物效果包的MD5
    public String giftEffect;           //  礼物效果图片
    public String giftXuan;             //  礼物赠送栏图片
    public String giftXuanMd5;          //  礼物赠送栏图片的md5
    public String giftToastContent;     //  礼物赠送时，推广内容
    public String sendTargetContent;    //  礼物赠送时，赠送目标的内容
    public String content;
    public Double discountRate;         //  打赏比例
    public Long experience;
    public Integer effectID;
    public int isXuan;
    public Integer isEngine;           // 非0 表示由引擎渲染
    public FreeGiftInfo() {

    }

    /**
     * Builds a new record on each call; fields with no source here, such as discountRate,
     * experience, effectID, the MD5 fields for images, giftToastContent and sendTargetContent,
     * keep their defaults.
     */
    public static FreeGiftInfo genFromGiftCommonInfo(GiftCommonInfo giftCommonInfo, GiftMaster.TarType tarType) {
        FreeGiftInfo giftInfo = new FreeGiftInfo();
        // With null input nothing is copied, so the caller gets a record with giftID 0 and null
        // references rather than null.
        if (null != giftCommonInfo) {
            // The long id is narrowed to int, so ids above Integer.MAX_VALUE wrap around.
            giftInfo.giftID = (int)giftCommonInfo.getGiftID();
            giftInfo.unitName = giftCommonInfo.getUnitName();
            giftInfo.name = giftCommonInfo.getName();
            // One image URL feeds the small, large and view image fields.
            giftInfo.smallImage = giftCommonInfo.getImage();
            giftInfo.largeImage = giftCommonInfo.getImage();
            giftInfo.viewImage = giftCommonInfo.getImage();
            giftInfo.diamondPrice = giftCommonInfo.getDiamondPrice();
            giftInfo.receiverTicketPrice = giftCommonInfo.getReceiverTicketPrice();
            giftInfo.receiverDiamondPrice = giftCommonInfo.getReceiverDiamondPrice();
            giftInfo.giftCount = giftCommonInfo.getGiftCount();
            giftInfo.continuityState = giftCommonInfo.getContinuityState();
            // Any other tarType, or null, leaves priority null, which toGiftInfo later turns into
            // 0.
            if (tarType == GiftMaster.TarType.AV) {
                giftInfo.priority = giftCommonInfo.getAVPriotity();
            } else if (tarType == GiftMaster.TarType.LIVE) {
                giftInfo.priority = giftCommonInfo.getLivePriotity();
            } else if (tarType == GiftMaster.TarType.KROOM) {
                giftInfo.priority = giftCommonInfo.getRoomPriotity();
            } else if (tarType == GiftMaster.TarType.MSG) {
                giftInfo.priority = giftCommonInfo.getMsgPriotity();
            }
            giftInfo.createTime = giftCommonInfo.getCreateTime();
            giftInfo.updateTime = giftCommonInfo.getUpdateTime();
            giftInfo.giftPacket = giftCommonInfo.getGiftPacket();
            giftInfo.giftPacketMd5 = giftCommonInfo.getGiftPacketMd5();
            // Engine-rendered exactly when GiftCommonInfo.isEngineRender is true.
            giftInfo.isEngine = (giftCommonInfo.isEngineRender() ? 1 : 0);
            // Same scene choice for the banner image, except MSG reuses the AV image; any other
            // tarType leaves giftXuan null.
            if (tarType == GiftMaster.TarType.AV) {
                giftInfo.giftXuan = giftCommonInfo.getGiftXuan_AV();
            } else if (tarType == GiftMaster.TarType.LIVE) {
                giftInfo.giftXuan = giftCommonInfo.getGiftXuan_Live();
            } else if (tarType == GiftMaster.TarType.KROOM) {
                giftInfo.giftXuan = giftCommonInfo.getGiftXuan_Room();
            } else if (tarType == GiftMaster.TarType.MSG) {
                giftInfo.giftXuan = giftCommonInfo.getGiftXuan_AV();
            }
            giftInfo.content = giftCommonInfo.getContent();
        }
        return giftInfo;
    }

    /**
     * False for both null and 0, so an unset value reads as not engine-rendered.
     */
    public boolean getIsEngine() {
        return isEngine != null && isEngine != 0;
    }

    /**
     * Carries over only identity, view image, count, continuity, priority, experience, effect,
     * package and the two content strings; prices, unitName and the small and large images are not
     * copied. Null boxed fields become 0, so a null priority gives 0.
     */
    public GiftInfo toGiftInfo() {
        GiftInfo info = new GiftInfo();

        info.giftID = this.giftID;
        info.name = this.name;
        info.viewImage = this.viewImage;
        info.giftCount = this.giftCount;
        info.continuityState = null == this.continuityState ? 0 : this.continuityState;
        info.priority       = null == this.priority ? 0 : this.priority;
        info.experience     = null== this.experience ? 0 : this.experience;
        info.effectID       = null == this.effectID ? 0 : this.effectID;

        info.giftPacket     = giftPacket;
        info.giftPacketMd5  = giftPacketMd5;
        info.isEngine       = null == this.isEngine ? 0 : this.isEngine;

        info.sendTargetContent = this.sendTargetContent;
        info.giftToastContent = this.giftToastContent;
        return info;
    }
}
