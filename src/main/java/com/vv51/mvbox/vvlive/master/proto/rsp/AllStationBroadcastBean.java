/*
 * Holds one broadcast gift event: room, live, gift and target ids, gift count, display names,
 * template texts and flags. Its string fields start as empty strings rather than null.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class AllStationBroadcastBean {
    public long roomID;
    public long liveID;
    public long giftID;
    // 礼物数量
    public int giftCount;
    public String sendNickName = "";
    public String receiveNickName = "";
    public String giftName = "";
    public String unit = "";

    public long toUserID;


    public String fromRealNickName = "";

    public int anonymous;
    public int hideUserInfo;
    // 模版
    public String template = "";
    public String templateOther = "";


    public String sendUserID = "";


    // 是否隐藏用户
    public boolean isHideUser(){
        // Only a value of exactly 1 hides the user; 0 or any other value does not.
        return hideUserInfo == 1;
    }


}
