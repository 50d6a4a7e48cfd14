package com.vv51.mvbox.repository.entities;

/**
 * A phone-book contact who has a VV account: the account's id, name in the phone book (userName),
 * VV nickname, photo and relation to the current user.
 */
public class VVAddressBookFriend {
    private long userId;
    private String userName;
    private String nickName;
    private String photo1;
    private int relation;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
