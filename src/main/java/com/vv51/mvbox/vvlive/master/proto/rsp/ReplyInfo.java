package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The public-chat message one replies to: its sender (the receiver of the reply) and text. */
public class ReplyInfo {
    private String receiverName;
    private long receiverId;
    private String content;

    public ReplyInfo(String receiverName, long receiverId, String content) {
        this.receiverName = receiverName;
        this.receiverId = receiverId;
        this.content = content;
    }

    public String getReceiverName() { return receiverName; }
    public long getReceiverId() { return receiverId; }
    public String getContent() { return content; }
}
