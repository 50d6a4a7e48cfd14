/*
 * Holds one recently visited room entry as plain fields. The class has no logic beyond getters and
 * setters, and every field except roomKind starts at Java's default of 0 or null.
 */
package com.vv51.mvbox.repository.entities;

public class RecentRoomInfo {
    private String backgroundUrl;
    private String image;
    private String nickName;
    private long roomID;
    private String roomName;
    private int roomStatus;
    private long userID;
    private long visitTime;
    /**
     * Starts at -1 rather than 0, so an instance whose setRoomKind was never called reports -1
     * instead of a kind value of 0.
     */
    private int roomKind = -1;

    public String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public String getImage() {
        return this.image;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getRoomID() {
        return this.roomID;
    }

    public int getRoomKind() {
        return this.roomKind;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public int getRoomStatus() {
        return this.roomStatus;
    }

    public long getUserID() {
        return this.userID;
    }

    public long getVisitTime() {
        return this.visitTime;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public void setRoomKind(int roomKind) {
        this.roomKind = roomKind;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }
}
