/*
 * Carries a followed user's profile fields and a tip flag; createUserInfo builds a KRoomUser from
 * part of them.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

public class FollowUserMsgTipCfg {
    public String nickName;
    public String userImg;
    public Long userId;
    public Short level;
    public int family;
    public int[] vip;
    public Short gender;
    public Boolean tipMsg;

    /**
     * Copies only nickName, family and vip; userId, level, gender, userImg and tipMsg do not reach
     * the result.
     */
    public KRoomUser createUserInfo() {
        KRoomUser userInfo = new KRoomUser();
        userInfo.setNickName(nickName);
        userInfo.setFamily(family);
        userInfo.setVip(vip);
        return userInfo;
    }
}
