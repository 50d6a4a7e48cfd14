package com.vv51.mvbox.repository.entities;

public class SmallVideoUserInfo {
    private String photo1;
    private String nickName;

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
