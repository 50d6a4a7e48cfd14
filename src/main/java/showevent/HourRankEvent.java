package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class HourRankEvent {
    private final MessageClientNotifys.ClientNotifyHourRank rsp;

    public HourRankEvent(MessageClientNotifys.ClientNotifyHourRank rsp) {
        this.rsp = rsp;
    }
}
