package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientRewardEnterRoomRsp). */
public class RewardEnterRoomEvent {

    private final MessageClientMessages.ClientRewardEnterRoomRsp data;

    public RewardEnterRoomEvent(MessageClientMessages.ClientRewardEnterRoomRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientRewardEnterRoomRsp getData() {
        return data;
    }
}
