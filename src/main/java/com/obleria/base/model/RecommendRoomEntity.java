/*
 * Serializable group of recommended rooms: an int position and a list of RecommendRoomData, set
 * and read with no checks, so the list may be null. RecommendRoomData is Serializable as well, so
 * serialization works as long as the list implementation supports it.
 */
package com.obleria.base.model;

import java.io.Serializable;
import java.util.List;

public final class RecommendRoomEntity implements Serializable {

    private int position;

    private List<RecommendRoomData> roomList;

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final List<RecommendRoomData> getRoomList() {
        return roomList;
    }

    public final void setRoomList(List<RecommendRoomData> roomList) {
        this.roomList = roomList;
    }
}
