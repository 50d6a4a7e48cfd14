/*
 * Holds one room's ids and ticket and star counts in a line PK. pack copies them from a protobuf
 * message into the given or a new instance, and returns null when the message is missing or either
 * id is 0.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.vvlive.roomproto.MessageCommonMessages;

/**
 * 房间信息
 * 
 */
public class RemoteLinePKRoomInfo {
    /** 房间id */
    private long liveid;
    /** 主播id */
    private long anchorid;
    /** kb */
    private long tick_count;
    private long mStarCount;

    /**
     * 更新状态
     */
    public static RemoteLinePKRoomInfo pack(RemoteLinePKRoomInfo state, MessageCommonMessages.RemoteLinePKRoomInfo r) {
        // The state passed in is left untouched, and a caller that stores the result, as
        // RemoteLinePKState.pack does, drops its previous instance.
        if (r == null || r.getAnchorid() == 0 || r.getLiveid() == 0) {
            return null;
        }

        RemoteLinePKRoomInfo ret = state;
        if (ret == null) {
            ret = new RemoteLinePKRoomInfo();
        }
        ret.liveid = r.getLiveid();
        ret.anchorid = r.getAnchorid();
        ret.tick_count = r.getTickCount();
        ret.mStarCount = r.getStarCount();
        return ret;
    }

    public long getLiveid() {
        return liveid;
    }

    public long getAnchorid() {
        return anchorid;
    }

    public long getTick_count() {
        return tick_count;
    }

    public long getStarCount() {
        return mStarCount;
    }
}
