/*
 * Holds one queued gift animation request: the gift data, how many were sent, whether it plays as
 * a full-screen gift and the recipient name passed to that animation.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.repository.entities.GiftInfoBean;

public class PlayGiftBean {
    private GiftInfoBean giftInfoBean;
    /**
     * Count is fixed at construction; the gift data, screen flag and recipient name can change
     * afterwards.
     */
    private final long count;
    private boolean isScreenGift;
    private String dstUserName;

    /**
     * Leaves isScreenGift false and dstUserName null, so the bean takes the in-room path when
     * played.
     */
    public PlayGiftBean(GiftInfoBean giftInfoBean, long count) {
        this.giftInfoBean = giftInfoBean;
        this.count = count;
    }

    public PlayGiftBean(GiftInfoBean giftInfoBean, long count, boolean isScreenGift, String dstUserName) {
        this.giftInfoBean = giftInfoBean;
        this.count = count;
        this.isScreenGift = isScreenGift;
        this.dstUserName = dstUserName;
    }

    public long getCount() {
        return count;
    }

    public GiftInfoBean getGiftInfoBean() {
        return giftInfoBean;
    }

    public boolean isScreenGift() {
        return isScreenGift;
    }

    public void setScreenGift(boolean screenGift) {
        isScreenGift = screenGift;
    }

    public void setGiftInfoBean(GiftInfoBean giftInfoBean) {
        this.giftInfoBean = giftInfoBean;
    }

    public String getDstUserName() {
        return dstUserName;
    }

    public void setDstUserName(String dstUserName) {
        this.dstUserName = dstUserName;
    }
}
