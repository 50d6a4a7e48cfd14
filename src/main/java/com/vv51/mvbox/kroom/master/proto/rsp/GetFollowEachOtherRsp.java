/*
 * Response carrying users in followEachoers, a public list that getFollowEachoersUserList and
 * setFollowEachoersUserList return and replace without copying.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetFollowEachOtherRsp extends VVProtoRsp {
    public List<KRoomUser> followEachoers;
    
    public List<KRoomUser> getFollowEachoersUserList() {
    	return followEachoers;
    }
    
    public void setFollowEachoersUserList(List<KRoomUser> followEachoers) {
    	this.followEachoers = followEachoers;
    } 
}
