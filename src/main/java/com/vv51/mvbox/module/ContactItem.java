/*
 * Pairs a phone book entry (name, phone, type) with the id, nick name and photo of the user it was
 * matched to. The user fields stay null until a match sets them, and no field is checked.
 */
package com.vv51.mvbox.module;

/**
 * An outside contact (a phone book entry) and, once the server has matched it, the program's user
 * it belongs to.
 */
public class ContactItem {
    private String name;
    private String phone;
    private int type;
    /**
     * A null here means no user has been set for the contact yet.
     */
    private String userId;
    private String nickName;
    private String photo;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
