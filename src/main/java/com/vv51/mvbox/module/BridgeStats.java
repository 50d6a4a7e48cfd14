package com.vv51.mvbox.module;

import com.vv51.mvbox.gift.bean.VapConf;
import com.vv51.mvbox.repository.entities.GiftMessagesBean;

/**
 * One past gift of a work as the past-gift player shows it (PastGiftPresenter): the message, who
 * sent how many of which gift, its picture and animation packet; needGiftInfo while the gift list
 * did not know the gift yet.
 */
public class BridgeStats {
    public GiftMessagesBean giftMessage;
    public int giftType;
    public long giftId;
    public int amount;
    public long userId;
    public String nickName;
    public String giftImageName;
    public String avatarUrl;
    public String photo;
    public boolean needGiftInfo;
    public String giftName;
    public String unitName;
    public String packetPath;
    private String vapConf;
    private VapConf vapConfInfo;

    public String getVapConf() {
        return vapConf;
    }

    public void setVapConf(String vapConf) {
        this.vapConf = vapConf;
    }

    public VapConf getVapConfInfo() {
        return vapConfInfo;
    }

    public void setVapConfInfo(VapConf vapConfInfo) {
        this.vapConfInfo = vapConfInfo;
    }

    @Override
    public String toString() {
        return "BridgeStats{giftId=" + giftId + ", giftName=" + giftName + ", amount=" + amount
                + ", userId=" + userId + ", giftType=" + giftType + ", needGiftInfo=" + needGiftInfo + "}";
    }
}
