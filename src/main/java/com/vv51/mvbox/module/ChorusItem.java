/*
 * Holds one chorus entry through plain getters and setters with no checks; ids are kept as
 * strings, and coverNum is the only number.
 */
package com.vv51.mvbox.module;

/** One chorus sung to a semi work: the chorus work, its singer, and the semi work's chorus count. */
public class ChorusItem {
    /**
     * The chorus count of the semi work rather than of this chorus; it is 0 until set.
     */
    private int coverNum;
    private String avId;
    /**
     * userId, nickName and userPhoto describe the singer of this chorus, and they stay null until
     * set.
     */
    private String userId;
    private String nickName;
    private String userPhoto;
    private String name;

    public int getCoverNum() {
        return coverNum;
    }

    public void setCoverNum(int coverNum) {
        this.coverNum = coverNum;
    }

    public String getAvId() {
        return avId;
    }

    public void setAvId(String avId) {
        this.avId = avId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
