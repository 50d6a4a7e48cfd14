package com.vv51.mvbox.repository.entities;

/** One gift a space's user received: the gift's name, picture and unit, and how many. */
public class ReceiveGiftBean {
    private String giftName;
    private String giftImage;
    private String unitName;
    private int amount;

    /** The row of one gift message of the space's gift list. */
    public static ReceiveGiftBean from(GiftMessagesBean message) {
        ReceiveGiftBean bean = new ReceiveGiftBean();
        bean.amount = message.getAmount();
        bean.giftName = message.getGiftName();
        bean.giftImage = message.getLargeImage_android();
        bean.unitName = message.getUnitName();
        return bean;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getAmount() {
        return amount;
    }
}
