/*
 * Holds a user's photo string and two longs, userId and note, each left null or 0 until set.
 */
package com.vv51.mvbox.repository.entities;

public class UserInfo {
    private String photo;
    private long userId;
    private long note;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNote(long note) {
        this.note = note;
    }
}
