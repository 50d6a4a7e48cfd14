package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.vvlive.roomproto.MessageCommonMessages;

/** The details of a remote line between two live rooms: who invited, and how long it has lasted. */
public class RemoteLinedInfo {
    private long inviter;
    private long time;

    /** Updates the previous info in place (a new one when there was none). */
    public static RemoteLinedInfo pack(RemoteLinedInfo old, MessageCommonMessages.RemoteLinedInfo r) {
        RemoteLinedInfo ret = old == null ? new RemoteLinedInfo() : old;
        ret.inviter = r.getInviter();
        ret.time = r.getTime();
        return ret;
    }

    public long getInviter() {
        return inviter;
    }

    /** Seconds. */
    public long getTime() {
        return time;
    }
}
