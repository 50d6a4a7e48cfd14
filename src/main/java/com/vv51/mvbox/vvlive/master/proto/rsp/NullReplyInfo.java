package com.vv51.mvbox.vvlive.master.proto.rsp;

/** No reply: the master holds it instead of null while no message is replied to. */
public class NullReplyInfo extends ReplyInfo {
    private static final NullReplyInfo INSTANCE = new NullReplyInfo();

    private NullReplyInfo() {
        super(null, 0, null);
    }

    public static NullReplyInfo getInstance() {
        return INSTANCE;
    }
}
