/*
 * Holds a compact contact record for a user and converts between it and other user types.
 * UserInfotoLinkmanInfo and createUserInfo go from a KRoomUser to a LinkmanInfo and back, and
 * UserFollowSendertoLinkmanInfo builds one from a UserFollowSender. Each conversion copies only a
 * subset of fields, so a round trip through this class loses data. The other members are plain
 * getters and setters.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import java.io.Serializable;

public class LinkmanInfo implements Serializable {
    // [注]UserInfo转LinkmanInfo

    private static final long serialVersionUID = 1L;

    /**
     * The boxed id, gender and level fields can be null, unlike family and vip, which default to 0
     * and null.
     */
    public Long userID;

    public Long userIDExt;

    public String nickName;

    public String userImg;

    public Short gender;

    public int family;

    public Short level;

    public String levelImgUrl;

    public String vipImgUrl;

    public int[] vip;

    public String description;

    public String vipAuthName;

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Long getUserIDExt() {
        return userIDExt;
    }

    public void setUserIDExt(Long userIDExt) {
        this.userIDExt = userIDExt;
    }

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

    public Short getGender() {
        return gender;
    }

    public void setGender(Short gender) {
        this.gender = gender;
    }

    public String getLevelImgUrl() {
        return levelImgUrl;
    }

    public void setLevelImgUrl(String levelImgUrl) {
        this.levelImgUrl = levelImgUrl;
    }

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public void setVipImgUrl(String vipImgUrl) {
        this.vipImgUrl = vipImgUrl;
    }

    public Short getLevel() {
        return level;
    }

    public void setLevel(Short level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVipAuthName() {
        return vipAuthName;
    }

    public void setVipAuthName(String vipAuthName) {
        this.vipAuthName = vipAuthName;
    }

    public int[] getVip() {
        return vip;
    }

    public void setVip(int[] vip) {
        this.vip = vip;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    /**
     * Copies id, external id, nickname, image, gender, description, family and vip from a
     * KRoomUser. level, levelImgUrl, vipImgUrl and vipAuthName stay null. The vip array is shared
     * by reference with the source user.
     */
    public static LinkmanInfo UserInfotoLinkmanInfo(KRoomUser userInfo) {
        LinkmanInfo rInfo = new LinkmanInfo();
        rInfo.setUserID(userInfo.getUserID());
        rInfo.setUserIDExt(userInfo.getUserIDExt());
        rInfo.setNickName(userInfo.getNickName());
        rInfo.setUserImg(userInfo.getUserImg());
        rInfo.setGender(userInfo.getGender());
        rInfo.setDescription(userInfo.getDescription());
        rInfo.setFamily(userInfo.getFamily());
        rInfo.setVip(userInfo.getVip());
        return rInfo;
    }

    /**
     * Fills only nickname, user id, family and vip on a new KRoomUser. The Long userID is unboxed
     * into setUserID(long), so a null userID throws NullPointerException; userID must be set
     * before this is called.
     */
    public KRoomUser createUserInfo() {
        KRoomUser userInfo = new KRoomUser();
        userInfo.setNickName(getNickName());
        userInfo.setUserID(getUserID());
        userInfo.setFamily(getFamily());
        userInfo.setVip(getVip());
        return userInfo;
    }

    /**
     * Takes the id fields from followUserID and followUserIDExt. It sets levelImgUrl, vipImgUrl
     * and description to empty strings rather than null, and leaves family at 0 and vip and
     * vipAuthName null.
     */
    public static LinkmanInfo UserFollowSendertoLinkmanInfo(UserFollowSender userFollowSender) {
        LinkmanInfo rInfo = new LinkmanInfo();
        rInfo.setUserID(userFollowSender.followUserID);
        rInfo.setUserIDExt(userFollowSender.followUserIDExt);
        rInfo.setNickName(userFollowSender.nickName);
        rInfo.setUserImg(userFollowSender.userImg);
        rInfo.setGender(userFollowSender.gender);
        rInfo.setLevelImgUrl("");
        rInfo.setVipImgUrl("");
        rInfo.setLevel(userFollowSender.level);
        rInfo.setDescription("");

        return rInfo;
    }


}
