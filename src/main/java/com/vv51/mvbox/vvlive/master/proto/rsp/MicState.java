/*
 * Holds the state of one mic slot in a live room: its user, media and show indexes, timing, mute,
 * video and offline flags, and a received-ticket count. pack builds an instance from a room
 * message and merges the ticket count with the state the show service already holds for that user,
 * keeping the larger value so a message with an older count cannot lower the local one.
 * newInstance makes a field-by-field copy that shares the same LiveUser object.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

public class MicState {
    private boolean hasVideo;
    private int mediaIndex;
    private int micType;
    private boolean mute;
    private boolean offline;
    private long onlineTime;
    private int showIndex;
    private int state;
    /**
     * Excluded from fastjson in both directions, so a JSON round trip loses it; userName, userImg
     * and userId keep the basic identity as separate plain fields.
     */
    @JSONField(deserialize = false, serialize = false)
    private LiveUser userInfo;
    private long waitTimeLeft;
    private String userName;
    private String userImg;
    private long userId;
    /**
     * Received-ticket count; pack never lets it fall below the count already held locally for the
     * same user id.
     */
    private long recved_ticket;
/**
 * The LiveUser and the flat name, image and id copies all come from the same nested user message.
 * The ticket count is resolved last by updateGiftCount, which looks up the show service's current
 * state for this user id.
 */
public static MicState pack(MessageCommonMessages.MicState micState, ShowMaster showMaster) {
        MicState vvMicState = new MicState();
        vvMicState.setHasVideo(micState.getHasVideo());
        vvMicState.setMediaIndex(micState.getMediaIndex());
        vvMicState.setMicType(micState.getMicType());
        vvMicState.setOnlineTime(micState.getOnlineTime());
        vvMicState.setShowIndex(micState.getShowIndex());
        vvMicState.setState(micState.getState());
        vvMicState.setUserInfo(LiveUser.pack(micState.getUser()));
        vvMicState.setWaitTimeLeft(micState.getWaitTimeLeft());
        vvMicState.setOffline(micState.getOffline());
        vvMicState.setUserName(micState.getUser().getNickname());
        vvMicState.setUserImg(micState.getUser().getUserimg());
        vvMicState.setUserId(micState.getUser().getUserid());
        vvMicState.setMute(micState.getMute());
        updateGiftCount(vvMicState, micState,showMaster);
        return vvMicState;
    }

    /**
     * Example: if the message reports 40 and the local state holds 55, 55 is stored; if the local
     * state holds 30, 40 is stored; with no local state for that user, the message's 40 is used as
     * is.
     */
    private static void updateGiftCount(MicState vvMicState, MessageCommonMessages.MicState micState,ShowMaster showMaster){
        MicState micStateList = showMaster.getMicStateByUserId(micState.getUser().getUserid());
        // 保留本地已知的较大收礼数
        if (micStateList != null) {
            vvMicState.setRecved_ticket(Math.max(micState.getRecvedTicket(), micStateList.getRecved_ticket()));
        } else {
            vvMicState.setRecved_ticket(micState.getRecvedTicket());
        }
    }
    public int getMediaIndex() {
        return mediaIndex;
    }

    public int getMicType() {
        return micType;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public long getRecved_ticket() {
        return recved_ticket;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public int getState() {
        return state;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public LiveUser getUserInfo() {
        return userInfo;
    }

    public String getUserName() {
        return userName;
    }

    public long getWaitTimeLeft() {
        return waitTimeLeft;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isOffline() {
        return offline;
    }

    /**
     * Shallow copy: primitive and string fields are copied, but userInfo points to the same
     * LiveUser, so changes to that object show through both states.
     */
    public MicState newInstance() {
        MicState vvMicState = new MicState();
        vvMicState.setHasVideo(isHasVideo());
        vvMicState.setMediaIndex(getMediaIndex());
        vvMicState.setMicType(getMicType());
        vvMicState.setOnlineTime(getOnlineTime());
        vvMicState.setShowIndex(getShowIndex());
        vvMicState.setState(getState());
        vvMicState.setUserInfo(getUserInfo());
        vvMicState.setWaitTimeLeft(getWaitTimeLeft());
        vvMicState.setOffline(isOffline());
        vvMicState.setUserImg(getUserImg());
        vvMicState.setUserName(getUserName());
        vvMicState.setUserId(getUserId());
        vvMicState.setRecved_ticket(getRecved_ticket());
        vvMicState.setMute(isMute());
        return vvMicState;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setMediaIndex(int mediaIndex) {
        this.mediaIndex = mediaIndex;
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setRecved_ticket(long recvedTicket) {
        recved_ticket = recvedTicket;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserInfo(LiveUser vvLiveMedia) {
        userInfo = vvLiveMedia;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWaitTimeLeft(long waitTimeLeft) {
        this.waitTimeLeft = waitTimeLeft;
    }

    @Override
    public String toString() {
        return "MicState{userInfo=" + userInfo + ", micType=" + micType + ", showIndex=" + showIndex +
                ", mediaIndex=" + mediaIndex + ", state=" + state + ", onlineTime=" + onlineTime +
                ", waitTimeLeft=" + waitTimeLeft + ", mute=" + mute + ", hasVideo=" + hasVideo +
                ", offline=" + offline + ", userName='" + userName + '\'' + ", userImg='" + userImg
                + '\'' + ", userId=" + userId + ", recved_ticket=" + recved_ticket + '}';
    }
}
