/*
 * Holds one conversation-list row: the session id and type, the last message's content, time, id
 * and status, an unread-style count, the peer's display data, pin position and time, and extension
 * type, status and text. Every member is a plain getter or setter with no validation or derived
 * value, and the class is marked deprecated.
 */
package com.vv51.mvbox.db2.module;

import com.vv51.mvbox.db2.DbBaseInfo;

/**
 * Kept for reading existing rows; the annotation only makes the compiler warn at each use.
 */
@Deprecated
public class ChatMessageSessionInfo extends DbBaseInfo {
    private String sessionId;
    private String lastContent;
    private long lastTime;
    private int sessionType;
    private int messageCount;
    private int gender;
    private String nickName;
    private String userId;
    private int showType;
    private String toUserId;
    private int lastMessageStatus;
    private String photo;
    private int placementTopPosition;
    private long placementTopTime;
    private int sessionStatus;
    private long lastMessageId;
    private int externalType;
    private int externalStatus;
    private String external;

    public String getExternal() {
        return external;
    }

    public int getExternalStatus() {
        return externalStatus;
    }

    public int getExternalType() {
        return externalType;
    }

    public int getGender() {
        return gender;
    }

    public String getLastContent() {
        return lastContent;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public int getLastMessageStatus() {
        return lastMessageStatus;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPlacementTopPosition() {
        return placementTopPosition;
    }

    public long getPlacementTopTime() {
        return placementTopTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public int getSessionType() {
        return sessionType;
    }

    public int getShowType() {
        return showType;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public void setExternalStatus(int externalStatus) {
        this.externalStatus = externalStatus;
    }

    public void setExternalType(int externalType) {
        this.externalType = externalType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The parameter is named last_msg_content and is stored as lastContent.
     */
    public void setLastContent(String last_msg_content) {
        this.lastContent = last_msg_content;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastMessageStatus(int lastMessageStatus) {
        this.lastMessageStatus = lastMessageStatus;
    }

    /**
     * The update_time argument becomes lastTime, the value getLastTime returns.
     */
    public void setLastTime(long update_time) {
        this.lastTime = update_time;
    }

    /**
     * The no_read_count argument is stored as messageCount, so getMessageCount returns what was
     * passed here.
     */
    public void setMessageCount(int no_read_count) {
        this.messageCount = no_read_count;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPlacementTopPosition(int placementTopPosition) {
        this.placementTopPosition = placementTopPosition;
    }

    public void setPlacementTopTime(long placementTopTime) {
        this.placementTopTime = placementTopTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    /**
     * session_type is stored unchanged as sessionType; the class defines no constants for it.
     */
    public void setSessionType(int session_type) {
        this.sessionType = session_type;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
