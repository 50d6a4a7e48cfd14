/*
 * A Parcelable holder for a room ID and a room name, so the pair can be passed between Android
 * components. create fills both fields in one call.
 */
package com.vv51.mvbox.feedpage.kroom;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchRoomInfo implements Parcelable {
    private String roomId;
    private String roomName;

    public static SwitchRoomInfo create(String roomId, String roomName) {
        SwitchRoomInfo switchRoomInfo = new SwitchRoomInfo();
        switchRoomInfo.setRoomId(roomId);
        switchRoomInfo.setRoomName(roomName);
        return switchRoomInfo;
    }

    public SwitchRoomInfo() {
    }

    /**
     * Reads roomId and then roomName, the same order writeToParcel writes them. Changing one order
     * without the other swaps the two fields. Null strings come back as null through Parcel's
     * string methods.
     */
    protected SwitchRoomInfo(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public static final Creator<SwitchRoomInfo> CREATOR = new Creator<SwitchRoomInfo>() {
        @Override
        public SwitchRoomInfo createFromParcel(Parcel in) {
            return new SwitchRoomInfo(in);
        }

        @Override
        public SwitchRoomInfo[] newArray(int size) {
            return new SwitchRoomInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Only strings are written, so no content flags such as file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomName);
    }
}
