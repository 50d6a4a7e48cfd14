/*
 * Holds one detail row: an image URL, a gift name and an amount.
 */
package com.vv51.mvbox.repository.entities;

public class MeneyDetailInfo {
    private String imgUrl;
    private String giftName;
    /**
     * A long, not an int as in GiftMessagesBean, and 0 when absent.
     */
    private long amount;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
