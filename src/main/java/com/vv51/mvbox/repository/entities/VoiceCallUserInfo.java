package com.vv51.mvbox.repository.entities;

/** The user of a voice call as the call responses carry it. */
public class VoiceCallUserInfo {
    private long userID;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
