package com.vv51.mvbox.vvlive.master.proto.rsp;

/** Result codes of the room server's answers. */
public final class VVProtoResultCode {
    /**
     * createLive refused: the user may not go live now (the answer's toastMsg says why). The
     * server's number for it is not in the tree; this one is no other answer's code here.
     */
    public static final int CREATE_LIVE_PROHIBITION = 1;

    private VVProtoResultCode() {
    }
}
