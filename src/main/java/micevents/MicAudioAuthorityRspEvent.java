package micevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicAudioAuthorityRsp). */
public class MicAudioAuthorityRspEvent {

    private final MessageClientMessages.ClientMicAudioAuthorityRsp data;

    public MicAudioAuthorityRspEvent(MessageClientMessages.ClientMicAudioAuthorityRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicAudioAuthorityRsp getData() {
        return data;
    }
}
