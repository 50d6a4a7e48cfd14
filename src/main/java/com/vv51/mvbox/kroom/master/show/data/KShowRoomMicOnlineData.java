/*
 * Holds the list of users currently on mic in a show room, each entry carrying room id, inviter,
 * seat states, seat index and user info.
 */
package com.vv51.mvbox.kroom.master.show.data;

import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;

import java.util.ArrayList;
import java.util.List;

public class KShowRoomMicOnlineData extends KShowRoomBaseData {
    private List<MicOnlineUserInfo> mMicOnlineDataSet = new ArrayList<>();

    public List<MicOnlineUserInfo> getMicOnlineDataSet() {
        return mMicOnlineDataSet;
    }

    public void setMicOnlineDataSet(List<MicOnlineUserInfo> micOnlineDataSet) {
        mMicOnlineDataSet = micOnlineDataSet;
    }

    /**
     * An inner, non-static class, so each entry needs an enclosing KShowRoomMicOnlineData instance
     * to construct.
     */
    public class MicOnlineUserInfo {
        public long roomid;
        public KRoomUser inviterinfo;
        public List<MicState> states;
        public int index;
        public KRoomUser userinfo;
    }
}
