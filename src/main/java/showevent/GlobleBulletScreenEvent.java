package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class GlobleBulletScreenEvent {
    private final MessageClientNotifys.ClientNotifyGlobleBulletScreen rsp;

    public GlobleBulletScreenEvent(MessageClientNotifys.ClientNotifyGlobleBulletScreen rsp) {
        this.rsp = rsp;
    }
}
