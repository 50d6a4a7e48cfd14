/*
 * Holds a list of followed LiveUser entries and a separate followCount. The two are stored
 * independently, so the count is not derived from the list's size.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetFollowListRsp extends VVProtoRsp {

    public List<LiveUser> followUserList;

    private int followCount;

    public int getFollowCount() {
        return followCount;
    }

    public List<LiveUser> getFollowUserList() {
        return followUserList;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFollowUserList(List<LiveUser> followUserList) {
        this.followUserList = followUserList;
    }
}
