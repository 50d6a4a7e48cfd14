/*
 * Holds a LiveUser list stored in followEachoers; its accessors expose that list under the name
 * followEachoersUserList.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetFollowEachOtherRsp extends VVProtoRsp {
    public List<LiveUser> followEachoers;

    public List<LiveUser> getFollowEachoersUserList() {
        return followEachoers;
    }

    public void setFollowEachoersUserList(List<LiveUser> followEachoersUserList) {
        this.followEachoers = followEachoersUserList;
    }
}
