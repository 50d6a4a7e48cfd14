package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class GlobleBulletScreenV1Event {
    private final MessageClientNotifys.ClientNotifyGlobleBulletScreenV1 rsp;

    public GlobleBulletScreenV1Event(MessageClientNotifys.ClientNotifyGlobleBulletScreenV1 rsp) {
        this.rsp = rsp;
    }
}
