/*
 * Holds one user's photo, nickname, numeric id and relation value as a plain bean. The ints userID
 * and relation are stored and returned unchanged and read zero until set.
 */
package com.vv51.mvbox.repository.entities.http;

public class DomainUser {
    private String photo1;
    private String nickName;
    private int userID;
    private int relation;

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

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

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

}
