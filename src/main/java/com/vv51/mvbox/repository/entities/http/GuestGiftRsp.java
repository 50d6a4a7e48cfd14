package com.vv51.mvbox.repository.entities.http;

public class GuestGiftRsp extends Rsp {
    private long userId;
    private int rank;
    private int giftTotalMoney;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getGiftTotalMoney() {
        return giftTotalMoney;
    }

    public void setGiftTotalMoney(int giftTotalMoney) {
        this.giftTotalMoney = giftTotalMoney;
    }
}
