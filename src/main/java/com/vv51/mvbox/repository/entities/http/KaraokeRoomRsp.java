/*
 * Wraps a list of KaraokeRoom entries; the getter returns the stored reference, which is null
 * until it is set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.KaraokeRoom;
import java.util.List;

public class KaraokeRoomRsp extends Rsp {
    private List<KaraokeRoom> rooms;

    public List<KaraokeRoom> getRooms() {
        return rooms;
    }

    public void setRooms(List<KaraokeRoom> rooms) {
        this.rooms = rooms;
    }
}
