package com.vv51.mvbox.kroom.master.proto.rsp;

/** The K-room user a public-chat message replies to (the one welcomed or answered). */
public class ReplyInfo {

    private final String receiverName;
    private final long receiverId;

    public ReplyInfo(String receiverName, long receiverId) {
        this.receiverName = receiverName;
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public long getReceiverId() {
        return receiverId;
    }
}
