/*
 * Holds one ranked user as plain fields with getters and setters, and turns that user into a
 * LiveUser, the live module's user type, through createUserInfo. The rank, gift total and
 * authentication type stay on this object; only the user's identity moves into the LiveUser.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;

/**
 * A user of a live room's gift rank: rank, the gifts' total value, and who the user is (name,
 * picture, VIP levels, authentication type, anonymous flag).
 */
public class GuestGiftRsp extends Rsp {
    private long userId;
    private int rank;
    /**
     * The gift total is an int, so it holds at most Integer.MAX_VALUE. It reads 0 unless set.
     */
    private int giftTotalMoney;
    private String nickName;
    private String userImg;
    /**
     * One int per VIP level. The array may be null when unset, and it is handed on to LiveUser as
     * is.
     */
    private int[] vip;
    private int vvmusicAuthType;
    /**
     * The anonymous flag is kept as an int, 0 unless set, and is copied to LiveUser unchanged.
     */
    private int anonymous;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int[] getVip() {
        return vip;
    }

    public void setVip(int[] vip) {
        this.vip = vip;
    }

    public int getVvmusicAuthType() {
        return vvmusicAuthType;
    }

    public void setVvmusicAuthType(int vvmusicAuthType) {
        this.vvmusicAuthType = vvmusicAuthType;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    /** The user as the live room's name views show one. */
    public LiveUser createUserInfo() {
        // Each call builds a new LiveUser. Only userId, nickName, userImg, vip and anonymous are
        // copied. rank, giftTotalMoney and vvmusicAuthType are left out, so a LiveUser built here
        // does not carry them. The vip array reference is passed without being copied here.
        LiveUser user = new LiveUser();
        user.setUserID(userId);
        user.setNickName(nickName);
        user.setUserImg(userImg);
        user.setVip(vip);
        user.setAnonymous(anonymous);
        return user;
    }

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
