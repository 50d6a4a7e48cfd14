/*
 * Response carrying a list of Room entries under rooms, besides the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.Room;
import java.util.List;

public class RoomCollectRsp extends Rsp {
    private List<Room> rooms;

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }
}
