/*
 * Serializable holder for one room's mic-slot state: the users on the mics plus the room ID and
 * online count, filled through its setters and read through its getters.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 麦位状态
 */
public class BatchMicUserEntity implements Serializable {
    private static final long serialVersionUID = -2822115511231242848L;
    /**
     * Starts as an empty list, so getMicUser() returns non-null unless setMicUser is later given
     * null.
     */
    private List<MicUserEntity> micUser = new ArrayList<>();
    private long roomID;
    private long roomOnlineCount;

    public List<MicUserEntity> getMicUser() {
        return micUser;
    }

    public long getRoomID() {
        return roomID;
    }

    public long getRoomOnlineCount() {
        return roomOnlineCount;
    }

    public void setMicUser(List<MicUserEntity> micUser) {
        this.micUser = micUser;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public void setRoomOnlineCount(long roomOnlineCount) {
        this.roomOnlineCount = roomOnlineCount;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
