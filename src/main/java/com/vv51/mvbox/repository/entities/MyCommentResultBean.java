/*
 * Serializable record for one comment: its id, type, content and time, who wrote it and the user
 * it is addressed to, each with an id, a cover and a nickname.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

public class MyCommentResultBean implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * A long id; it reads 0 when unset.
     */
    private long commentId;
    private long userId;
    private String userCover;
    private String userNickName;
    /**
     * Kept as a short, the same width as objType in MyCommentPostBean.
     */
    private short type;
    private String content;
    private long commentTimeMills;
    /**
     * The toUser* fields keep their defaults (0 or null) when the comment names no target user.
     */
    private long toUserId;
    private String toUserCover;
    private String toUserNickName;

    public long getCommentId() {
        return commentId;
    }

    public long getCommentTimeMills() {
        return commentTimeMills;
    }

    public String getContent() {
        return content;
    }

    public String getToUserCover() {
        return toUserCover;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public short getType() {
        return type;
    }

    public String getUserCover() {
        return userCover;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentTimeMills(long commentTimeMills) {
        this.commentTimeMills = commentTimeMills;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToUserCover(String toUserCover) {
        this.toUserCover = toUserCover;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    @Override
    public String toString() {
        // Prints all ten fields and quotes each text field. MyCommentPostBean.toString relies on
        // it when printing its result list.
        return "MyCommentResultBean{" +
                "commentId=" + commentId +
                ", userId=" + userId +
                ", userCover='" + userCover + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", commentTimeMills=" + commentTimeMills +
                ", toUserId=" + toUserId +
                ", toUserCover='" + toUserCover + '\'' +
                ", toUserNickName='" + toUserNickName + '\'' +
                '}';
    }
}
