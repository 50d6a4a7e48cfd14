/*
 * Serializable room entry with a long roomID and a userImg string, read and written through plain
 * getters and setters with no checks.
 */
package com.obleria.base.model;

import java.io.Serializable;

public final class RecommendRoomData implements Serializable {

    private long roomID;

    private String userImg;

    public final long getRoomID() {
        return roomID;
    }

    public final void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public final String getUserImg() {
        return userImg;
    }

    public final void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
