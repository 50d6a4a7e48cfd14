package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class NotifyBannerEvent {
    private final MessageClientNotifys.ClientNotifyBanner rsp;

    public NotifyBannerEvent(MessageClientNotifys.ClientNotifyBanner rsp) {
        this.rsp = rsp;
    }
}
