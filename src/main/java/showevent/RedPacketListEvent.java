/*
 * Carries one list of red packet infos through the event bus.
 */
package showevent;

import com.vv51.mvbox.repository.entities.http.RoomRedPacketInfo;

import java.util.List;

/** The live room's red packets (client notify type 6). */
public class RedPacketListEvent {
    private final List<RoomRedPacketInfo> redPackets;

    public RedPacketListEvent(List<RoomRedPacketInfo> redPackets) {
        this.redPackets = redPackets;
    }

    /**
     * Hands back the constructor's list itself, not a copy, so any change to it is seen by every
     * holder.
     */
    public List<RoomRedPacketInfo> getRedPackets() {
        return redPackets;
    }
}
