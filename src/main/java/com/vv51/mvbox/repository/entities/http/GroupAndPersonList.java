package com.vv51.mvbox.repository.entities.http;

/** One person found by the same face-to-face code: who, and the head image shown for them. */
public class GroupAndPersonList {
    private long userId;
    private String nickName;
    private String photo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
