/*
 * A plain holder that adds sharing details to the inherited SmallVideoInfo fields: the receiving
 * user, the author's data, and a second set of share-prefixed id, vip, nickname and photo values.
 * Every method is a getter or setter with no checks, so nulls and zeros pass through unchanged.
 */
package com.vv51.mvbox.repository.entities;

/**
 * 单条分享
 */

public class SmallVideoShareInfo extends SmallVideoInfo {
    /**
     * Fixed at 1 so the class version that Java serialization sees stays stable when fields
     * change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The ids here differ in type: toUserID and authorId are strings while shareID is an int, so
     * callers must convert between them.
     */
    private String toUserID;
    private int vip;
    private String photo1;
    /**
     * auther is an int kept apart from the author and authorId strings; setting one does not touch
     * the others.
     */
    private int auther;
    private String authorId;
    private String author;
    private String content;
    private int authType;
    private int authState;
    private int status;
    private int friendType;
    /**
     * The share-prefixed fields are separate from vip and photo1, so filling one set leaves the
     * other at its default.
     */
    private int shareID;
    private int shareVip;
    private String shareNickname;
    private String sharePhoto1;

    public String getToUserID() {
        return toUserID;
    }

    public void setToUserID(String toUserID) {
        this.toUserID = toUserID;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public int getAuther() {
        return auther;
    }

    public void setAuther(int auther) {
        this.auther = auther;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFriendType() {
        return friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public int getShareID() {
        return shareID;
    }

    public void setShareID(int shareID) {
        this.shareID = shareID;
    }

    public int getShareVip() {
        return shareVip;
    }

    public void setShareVip(int shareVip) {
        this.shareVip = shareVip;
    }

    public String getShareNickname() {
        return shareNickname;
    }

    public void setShareNickname(String shareNickname) {
        this.shareNickname = shareNickname;
    }

    public String getSharePhoto1() {
        return sharePhoto1;
    }

    public void setSharePhoto1(String sharePhoto1) {
        this.sharePhoto1 = sharePhoto1;
    }
}
