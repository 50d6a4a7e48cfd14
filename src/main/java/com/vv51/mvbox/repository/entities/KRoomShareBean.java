/*
 * Carries K room data used for sharing and converts it to and from a fastjson JSONObject. Both
 * directions write to a JSON string and parse it back, so the keys follow fastjson bean property
 * names taken from the getters and setters. Either conversion logs any exception and returns null.
 * getShareType picks a share type depending on whether roomPro equals the group room type
 * constant.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.kroom.constfile.Const;

import logging.Logger;

public class KRoomShareBean {
    /**
     * This logger is shared by the error paths of fromJson and toJson.
     */
    private static Logger sLog = Logger.getLogger(KRoomShareBean.class);

    private int autoMic;
    private String broadcastInfo;
    private int chatPriv;
    private String cover;
    private long createTime;
    private int createUserId;
    private int limitMicDurationFlag;
    private int liveID;
    private int maxUserCount;

    private int micDuration;
    private int micNum;
    private int micPriv;
    private int needPassword;
    private long reportTime;
    private int roomID;
    private int roomManageStatus;
    private String roomName;
    private int roomOnlineCount;
    private int roomPro;
    private int roomShowNo;
    private int roomStatus;
    private int roomType;

    private String shareUrl;
    private long startLiveDate;
    private long updateTime;
    private long userID;
    private int visitorPriv;
    private int welcomeFlag;

    /**
     * A null input returns null without logging. Otherwise the object is written to text and
     * parsed into this class, so the input keys must match this bean's property names.
     */
    public static KRoomShareBean fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Any exception from writing or parsing is logged and null is returned, so callers must
        // check the result.
        try {
            return JSON.parseObject(JSON.toJSONString(jsonObject), KRoomShareBean.class);
        } catch (Exception e) {
            sLog.error(e);
        }
        return null;
    }

    public int getAutoMic() {
        return autoMic;
    }

    public String getBroadcastInfo() {
        return broadcastInfo;
    }

    public int getChatPriv() {
        return chatPriv;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public int getLimitMicDurationFlag() {
        return limitMicDurationFlag;
    }

    public int getLiveID() {
        return liveID;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public int getMicDuration() {
        return micDuration;
    }

    public int getMicNum() {
        return micNum;
    }

    public int getMicPriv() {
        return micPriv;
    }

    public int getNeedPassword() {
        return needPassword;
    }

    public long getReportTime() {
        return reportTime;
    }

    public int getRoomID() {
        return roomID;
    }

    public int getRoomManageStatus() {
        return roomManageStatus;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomOnlineCount() {
        return roomOnlineCount;
    }

    public int getRoomPro() {
        return roomPro;
    }

    public int getRoomShowNo() {
        return roomShowNo;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public int getRoomType() {
        return roomType;
    }

    // 群房间与普通K房使用不同的分享类型
    public int getShareType() {
        // Example: a roomPro equal to the group room type gives 99994, and any other roomPro gives
        // 19.
        return isGroupRoom() ? 99994 : 19;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getStartLiveDate() {
        return startLiveDate;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserID() {
        return userID;
    }

    public int getVisitorPriv() {
        return visitorPriv;
    }

    public int getWelcomeFlag() {
        return welcomeFlag;
    }

    /**
     * This test uses roomPro, not roomType, to decide whether the room is a group room.
     */
    public boolean isGroupRoom() {
        return Const.KRoomType.GROUP_ROOM.getType() == getRoomPro();
    }

    public void setAutoMic(int autoMic) {
        this.autoMic = autoMic;
    }

    public void setBroadcastInfo(String broadcastInfo) {
        this.broadcastInfo = broadcastInfo;
    }

    public void setChatPriv(int chatPriv) {
        this.chatPriv = chatPriv;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setLimitMicDurationFlag(int limitMicDurationFlag) {
        this.limitMicDurationFlag = limitMicDurationFlag;
    }

    public void setLiveID(int liveID) {
        this.liveID = liveID;
    }

    public void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public void setMicDuration(int micDuration) {
        this.micDuration = micDuration;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public void setMicPriv(int micPriv) {
        this.micPriv = micPriv;
    }

    public void setNeedPassword(int needPassword) {
        this.needPassword = needPassword;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public void setRoomManageStatus(int roomManageStatus) {
        this.roomManageStatus = roomManageStatus;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomOnlineCount(int roomOnlineCount) {
        this.roomOnlineCount = roomOnlineCount;
    }

    public void setRoomPro(int roomPro) {
        this.roomPro = roomPro;
    }

    public void setRoomShowNo(int roomShowNo) {
        this.roomShowNo = roomShowNo;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartLiveDate(long startLiveDate) {
        this.startLiveDate = startLiveDate;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVisitorPriv(int visitorPriv) {
        this.visitorPriv = visitorPriv;
    }

    public void setWelcomeFlag(int welcomeFlag) {
        this.welcomeFlag = welcomeFlag;
    }

    /**
     * fastjson serializes through public getters, so the output also holds the computed shareType
     * and groupRoom values alongside the stored fields. Any failure is logged and null is
     * returned.
     */
    public JSONObject toJson() {
        try {
            return JSON.parseObject(JSON.toJSONString(this));
        } catch (Exception e) {
            sLog.error(e);
        }
        return null;
    }
}
