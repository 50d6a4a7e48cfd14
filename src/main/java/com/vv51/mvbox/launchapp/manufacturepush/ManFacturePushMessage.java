package com.vv51.mvbox.launchapp.manufacturepush;

/**
 * A push message from the phone maker's push channel, as it arrives with a notification click:
 * the message text (tmsg) and the notification target id (tid).
 */
public class ManFacturePushMessage {

    private final String msg;
    private final String targetId;

    public ManFacturePushMessage(String msg, String targetId) {
        this.msg = msg;
        this.targetId = targetId;
    }

    public String getMsg() {
        return msg;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public String toString() {
        return "ManFacturePushMessage{msg=" + msg + ", targetId=" + targetId + "}";
    }
}
