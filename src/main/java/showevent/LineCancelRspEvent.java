/*
 * Carries a room-protocol line-cancel response together with a WaitCancelRespState; both
 * references are final and fixed once the constructor runs.
 */
package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;
import linkmic.WaitCancelRespState;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineCancelRspEvent {
    private final MessageClientMessages.ClientLineCancelRsp rsp;
    private final WaitCancelRespState waitCancelRespState;

    public LineCancelRspEvent(MessageClientMessages.ClientLineCancelRsp rsp, WaitCancelRespState waitCancelRespState) {
        this.rsp = rsp;
        this.waitCancelRespState = waitCancelRespState;
    }
}
