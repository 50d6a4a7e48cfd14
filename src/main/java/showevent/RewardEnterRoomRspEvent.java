package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RewardEnterRoomRspEvent {
    private final MessageClientMessages.ClientRewardEnterRoomRsp rsp;

    public RewardEnterRoomRspEvent(MessageClientMessages.ClientRewardEnterRoomRsp rsp) {
        this.rsp = rsp;
    }
}
