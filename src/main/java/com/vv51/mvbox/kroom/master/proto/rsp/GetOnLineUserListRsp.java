/*
 * Response carrying onlineUserList, also reachable through getOnlineUserList and
 * setOnlineUserList, plus a public period value that has no accessor.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetOnLineUserListRsp extends VVProtoRsp {
	public int period;
    public List<KRoomUser> onlineUserList;
    
    public List<KRoomUser> getOnlineUserList() {
    	return onlineUserList;
    }
    
    public void setOnlineUserList(List<KRoomUser> userList) {
    	this.onlineUserList = userList;
    } 
}
