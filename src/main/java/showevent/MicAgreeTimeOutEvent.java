/*
 * Wraps a room-protocol mic-agree timeout notification and a text string; both are final and set
 * once in the constructor.
 */
package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicAgreeTimeOutEvent {
    private final MessageClientNotifys.ClientNotifyMicAgreeTimeOut rsp;
    private final String text;

    public MicAgreeTimeOutEvent(MessageClientNotifys.ClientNotifyMicAgreeTimeOut rsp, String text) {
        this.rsp = rsp;
        this.text = text;
    }

    /**
     * Returns the notification reference exactly as it was passed in.
     */
    public MessageClientNotifys.ClientNotifyMicAgreeTimeOut getRsp() {
        return rsp;
    }
}
