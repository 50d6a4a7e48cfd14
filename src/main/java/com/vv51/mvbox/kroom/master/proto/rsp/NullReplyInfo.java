package com.vv51.mvbox.kroom.master.proto.rsp;

/** No reply: KShowMaster holds it instead of null while no message is replied to. */
public class NullReplyInfo extends ReplyInfo {

    private static final NullReplyInfo INSTANCE = new NullReplyInfo();

    private NullReplyInfo() {
        super(null, 0);
    }

    public static NullReplyInfo getInstance() {
        return INSTANCE;
    }
}
