package jq;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyBanner). */
public class NotifyBannerEvent {

    private final MessageClientNotifys.ClientNotifyBanner data;

    public NotifyBannerEvent(MessageClientNotifys.ClientNotifyBanner data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyBanner getData() {
        return data;
    }
}
