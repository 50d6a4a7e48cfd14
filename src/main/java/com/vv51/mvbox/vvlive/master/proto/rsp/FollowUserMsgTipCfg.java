/*
 * Holds the fields of a followed user's message tip and can build a LiveUser from part of them.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class FollowUserMsgTipCfg{

    public int family;
    public String nickName;

    public int[] vip;

    public String userImg;

    public Short gender;
    public Short level;
    public Long userId;
    public Boolean tipMsg;

    /**
     * Copies only nickName, family and vip; userImg, gender, level and userId are not set on the
     * result.
     */
    public LiveUser createUserInfo(){
        LiveUser userInfo = new LiveUser();
        userInfo.setNickName(nickName);
        userInfo.setFamily(family);
        userInfo.setVip(vip);
        return userInfo;
    }
}
