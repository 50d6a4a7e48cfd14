package com.vv51.mvbox.kroom.bean;

import java.io.Serializable;
import java.util.List;

/** A bean that DataSourceHttpApi binds from the server's JSON with fastjson. */
public class RoomCallInfo implements Serializable {
    /** The room summons (getRoomSummonInfoList; the JSON name is a guess from the request's). */
    private List<CallFriendsInfo> roomSummonInfoList;
    /** How long until the list is asked again, in seconds (getRoomSummonTimeInterval; name and unit guessed). */
    private long timeInterval;

    public List<CallFriendsInfo> getRoomSummonInfoList() {
        return roomSummonInfoList;
    }

    public void setRoomSummonInfoList(List<CallFriendsInfo> roomSummonInfoList) {
        this.roomSummonInfoList = roomSummonInfoList;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }
}
