/*
 * Response carrying a list of LiveUser entries in info and an isEnd integer, both set and read
 * through plain accessors, on top of what VVProtoRsp holds.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetUserOfTopicRsp extends VVProtoRsp {
    private List<LiveUser> info;
    private int isEnd;

    public List<LiveUser> getInfo() {
        return this.info;
    }

    public int getIsEnd() {
        return this.isEnd;
    }

    public void setInfo(List<LiveUser> info) {
        this.info = info;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }
}
