/*
 * Response carrying a list of followed users and a follow count, each with its own getter and
 * setter.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetFollowListRsp extends VVProtoRsp {
    /**
     * Stored apart from followUserList and never computed from it, so it need not match the list
     * size.
     */
    private int followCount;
    
	public List<KRoomUser> followUserList;
    
	public int getFollowCount() {
		return this.followCount;
	}
	
	public List<KRoomUser> getFollowUserList(){
    	return followUserList;
    }
	
	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}
    
    public void setFollowUserList(List<KRoomUser> fansUserList) {
    	this.followUserList = fansUserList;
    }   
}
