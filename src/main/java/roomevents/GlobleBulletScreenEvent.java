package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyGlobleBulletScreen). */
public class GlobleBulletScreenEvent {

    private final MessageClientNotifys.ClientNotifyGlobleBulletScreen data;

    public GlobleBulletScreenEvent(MessageClientNotifys.ClientNotifyGlobleBulletScreen data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyGlobleBulletScreen getData() {
        return data;
    }
}
