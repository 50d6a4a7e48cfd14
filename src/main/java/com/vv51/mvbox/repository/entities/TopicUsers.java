package com.vv51.mvbox.repository.entities;

/** A user of a topic: id, name and photo (the JSON names follow the app's user beans: a guess). */
public class TopicUsers {
    private long userId;
    private String nickName;
    private String photo1;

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

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }
}
