package events;

import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import java.util.List;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (MicState). */
public class MicStateEvent {

    private final List<MessageCommonMessages.MicState> data;

    public MicStateEvent(List<MessageCommonMessages.MicState> data) {
        this.data = data;
    }

    public List<MessageCommonMessages.MicState> getData() {
        return data;
    }
}
