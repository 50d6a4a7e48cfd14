package com.vv51.mvbox.repository.entities;

public class GetRoomCloseInfoBean {
    private String userImg;

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
