package roomevents;

import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoNotify;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (MicInfoNotify). */
public class MicInfoNotifyEvent {

    private final MicInfoNotify data;

    public MicInfoNotifyEvent(MicInfoNotify data) {
        this.data = data;
    }

    public MicInfoNotify getData() {
        return data;
    }
}
