/*
 * A plain holder of an article author's profile: user id, nickname, photo, pendant and its scale,
 * authentication text and grade picture URL. It also holds two flags, one for a content creator
 * and one for whether the author is followed. Every field has a getter and setter with no checks.
 */
package com.vv51.mvbox.repository.entities;

public class ArticleAuthorUserInfo {
    /**
     * The boolean getters use the is-prefix (isContentCreator, isFollow), which JavaBeans naming
     * maps back to the property names contentCreator and follow.
     */
    private boolean contentCreator;
    private boolean follow;
    private long userID;
    private String nickName;
    private String pendant;
    /**
     * Kept as a bare int, with no range applied by this class.
     */
    private int pendantScale;
    private String authInfo;
    private String userPhoto;
    private String gradeUrl;

    public boolean isContentCreator() {
        return contentCreator;
    }

    public void setContentCreator(boolean contentCreator) {
        this.contentCreator = contentCreator;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public void setPendantScale(int pendantScale) {
        this.pendantScale = pendantScale;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }
}
