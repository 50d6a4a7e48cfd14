package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSelectedUserImagesRsp). */
public class SelectedUserImagesEvent {

    private final MessageClientMessages.ClientSelectedUserImagesRsp data;

    public SelectedUserImagesEvent(MessageClientMessages.ClientSelectedUserImagesRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSelectedUserImagesRsp getData() {
        return data;
    }
}
