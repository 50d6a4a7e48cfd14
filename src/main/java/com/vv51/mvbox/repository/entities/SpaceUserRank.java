package com.vv51.mvbox.repository.entities;

/** One row of a singer rank: the singer's user id, nickname and photo. */
public class SpaceUserRank {

    private long userID;
    private String nickName;
    private String photo;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
