/*
 * Wraps one topic entry of one of two kinds. A reader checks getType() first and then reads
 * getLiveInfo() or getRoomInfo() to match. pageId is kept beside the entry and is the only field
 * with a setter.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

public class TopicRoomInfo {
    private long pageId;
    // 1: a live (liveInfo), 2: a K room (roomInfo).
    private int type;
    private PushLiveInfo liveInfo;
    private RoomInfo roomInfo;

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public int getType() {
        return type;
    }

    public PushLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
