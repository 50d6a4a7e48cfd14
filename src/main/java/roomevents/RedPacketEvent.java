package roomevents;

import com.vv51.mvbox.repository.entities.http.RoomRedPacketInfo;

import java.util.List;

/** A K-room event KShowMaster posts on the show bus with the room's red packets the server sent (hongBaoInfoList). */
public class RedPacketEvent {

    private final List<RoomRedPacketInfo> data;

    public RedPacketEvent(List<RoomRedPacketInfo> data) {
        this.data = data;
    }

    public List<RoomRedPacketInfo> getData() {
        return data;
    }
}
