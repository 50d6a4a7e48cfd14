/*
 * A plain holder of a user id and a user image, each with a getter and setter; the id defaults to
 * 0 and the image to null.
 */
package com.vv51.mvbox.repository.entities;

public class GetRoomCloseInfoBean {
    private String userImg;
    private long userID;

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
