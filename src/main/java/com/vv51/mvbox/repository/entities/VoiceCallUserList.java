/*
 * Describes one user in a call session, with per-user audio, video and screen-share flags, role,
 * timestamps, session id and profile info. The class only stores values, except that reading or
 * writing videoFlag logs the value together with the instance hashCode. That lets log lines for
 * the same entry be matched across calls.
 */
package com.vv51.mvbox.repository.entities;

import logging.Logger;

public class VoiceCallUserList {

    /**
     * This is an instance field, so each object looks up its own logger when it is constructed.
     */
    private final Logger vvLog = Logger.getLogger(getClass());

    private long createTime;
    private int audioFlag;
    private int responseType;
    //用户UserID
    private long userId;
    private long updateTime;
    private int videoFlag;
    private long sessionId;
    private int screenShareFlag;
    private int pauseScreenShare;
    private int userRole;
    private VoiceCallUserInfo userInfo;

    public int getAudioFlag() {
        return audioFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPauseScreenShare() {
        return pauseScreenShare;
    }

    public int getResponseType() {
        return responseType;
    }

    public int getScreenShareFlag() {
        return screenShareFlag;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public VoiceCallUserInfo getUserInfo() {
        return userInfo;
    }

    public int getUserRole() {
        return userRole;
    }

    /**
     * Logs on every read, including reads made only for logging elsewhere. hashCode is not
     * overridden in this class, so the printed value is Object's identity hash.
     */
    public int getVideoFlag() {
        vvLog.info("voiceCall getVideoFlag = " + videoFlag + "; hash = " + hashCode());
        return videoFlag;
    }

    public void setAudioFlag(int audioFlag) {
        this.audioFlag = audioFlag;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPauseScreenShare(int pauseScreenShare) {
        this.pauseScreenShare = pauseScreenShare;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public void setScreenShareFlag(int screenShareFlag) {
        this.screenShareFlag = screenShareFlag;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserInfo(VoiceCallUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /**
     * The field is assigned before logging, so the log line always shows the new value.
     */
    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
        vvLog.info("voiceCall setVideoFlag = " + videoFlag + "; hash = " + hashCode());
    }

    @Override
    public String toString() {
        // Reads videoFlag directly rather than through getVideoFlag, so printing an entry adds no
        // extra log line; userInfo is appended through its own toString, or as null.
        return "VoiceCallUserList{" +
            "audioFlag=" + audioFlag +
            ", createTime=" + createTime +
            ", sessionId=" + sessionId +
            ", updateTime=" + updateTime +
            ", videoFlag=" + videoFlag +
            ", responseType=" + responseType +
            ", userId=" + userId +
            ", screenShareFlag=" + screenShareFlag +
            ", pauseScreenShare=" + pauseScreenShare +
            ", userRole=" + userRole +
            ", userInfo=" + userInfo +
            '}';
    }
}
