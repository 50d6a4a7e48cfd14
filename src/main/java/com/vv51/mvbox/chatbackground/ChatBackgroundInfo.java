/*
 * Plain serializable record of one chat session's background: the session id and type, the local
 * and peer user ids, and the image path. It extends DbBaseInfo and carries no logic beyond
 * accessors and toString.
 */
package com.vv51.mvbox.chatbackground;

import com.vv51.mvbox.db2.DbBaseInfo;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.io.Serializable;

public class ChatBackgroundInfo extends DbBaseInfo implements Serializable, IUnProguard {

    /**
     * Fixed serialization version. Changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 会话id
     */
    private String sessionId;
    /**
     * 会话类型
     */
    private int sessionType;
    /**
     * 自己的用户id
     */
    private String userId;

    /**
     * 对端的用户id
     */
    private String toUserId;

    /**
     * 背景路径
     */
    private String backgroundPath;

    public ChatBackgroundInfo() {
    }

    /**
     * Fills only the session identity. backgroundPath stays null until setBackgroundPath is
     * called, and toString then prints it as null inside the quotes.
     */
    public ChatBackgroundInfo(String sessionId, int sessionType, String userId, String toUserId) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.userId = userId;
        this.toUserId = toUserId;
    }


    public String getBackgroundPath() {
        return backgroundPath;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Debug text only. String fields are single-quoted, so a null and the text "null" look
        // alike here.
        return "ChatBackgroundInfo{" +
                "sessionId='" + sessionId + '\'' +
                ", sessionType=" + sessionType +
                ", userId='" + userId + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", backgroundPath='" + backgroundPath + '\'' +
                '}';
    }
}
