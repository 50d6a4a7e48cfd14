/*
 * Holds the details of one gift message. Its setters return the bean so calls can be chained, for
 * example new MessageGiftBean().setGiftID(5).setGiftCount(2). Three derived checks sit on top:
 * isFlower compares giftID with FLOWER_GIFT_ID, giftTypeName picks a display string from that
 * result, and isFreeGift looks at the unit price.
 */
package com.vv51.mvbox.module;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.IUnProguard;

public class MessageGiftBean implements IUnProguard{

    public static String SEND_GIFT = "sendGift";
    /**
     * giftID also defaults to 0, so a bean whose giftID was never set counts as a flower.
     */
    private static final int FLOWER_GIFT_ID = 0;

    /**
     * 礼物本次数量
     */
    private long giftCount;
    /**
     * 礼物id
     */
    private long giftID;
    /**
     * 礼物logid
     */
    private long giftLogId;
    /**
     * 礼物名称
     */
    private String giftName;
    /**
     * 礼物属性
     */
    private int giftProperty;
    /**
     * 礼物单价
     */
    private long diamond;
    /**
     * 来源类型
     */
    private int sourceType;
    /**
     * 礼物量词
     */
    private String unitName;
    /**
     * 图片
     */
    private String viewImage;

    private boolean sendGift;

    public long getDiamond() {
        return diamond;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public long getGiftID() {
        return giftID;
    }

    public long getGiftLogId() {
        return giftLogId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftProperty() {
        return giftProperty;
    }
    public int getSourceType() {
        return sourceType;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getViewImage() {
        return viewImage;
    }

    public MessageGiftBean setDiamond(long diamond) {
        this.diamond = diamond;
        return this;
    }

    public MessageGiftBean setGiftCount(long giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public MessageGiftBean setGiftID(long giftID) {
        this.giftID = giftID;
        return this;
    }

    public MessageGiftBean setGiftLogId(long giftLogId) {
        this.giftLogId = giftLogId;
        return this;
    }

    public MessageGiftBean setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public MessageGiftBean setGiftProperty(int giftProperty) {
        this.giftProperty = giftProperty;
        return this;
    }

    public MessageGiftBean setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public MessageGiftBean setUnitName(String unitName) {
        this.unitName = unitName;
        return this;
    }

    public MessageGiftBean setViewImage(String viewImage) {
        this.viewImage = viewImage;
        return this;
    }

    public boolean isSendGift() {
        return sendGift;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot sit inside a chain.
     */
    public void setSendGift(boolean sendGift) {
        this.sendGift = sendGift;
    }

    public boolean isFlower(){
        return giftID == FLOWER_GIFT_ID;
    }

    /**
     * Returns the flower string for gift id 0 and the general gift string for any other id,
     * reading it through ResourceUtil on each call.
     */
    public String giftTypeName(){
        if (isFlower()){
            return ResourceUtil.getString(R.string.social_chat_flower);
        }else {
            return ResourceUtil.getString(R.string.social_chat_gift);
        }
    }

    /**
     * A price of 0 or below counts as free, so a bean whose diamond was never set is free.
     */
    public boolean isFreeGift(){
        return diamond <= 0;
    }
}
