package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientUpdatedUserImagesRsp). */
public class UpdatedUserImagesEvent {

    private final MessageClientMessages.ClientUpdatedUserImagesRsp data;

    public UpdatedUserImagesEvent(MessageClientMessages.ClientUpdatedUserImagesRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientUpdatedUserImagesRsp getData() {
        return data;
    }
}
