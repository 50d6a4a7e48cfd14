package com.vv51.mvbox.module;

public class SongConverter {
    private String userId;
    private String nickName;
    private String photo;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }
}
