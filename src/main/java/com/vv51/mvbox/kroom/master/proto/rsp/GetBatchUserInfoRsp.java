/*
 * Response holding a list of users in userInfos, which getUserList and setUserList return and
 * replace as the same list.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetBatchUserInfoRsp extends VVProtoRsp {
    private List<KRoomUser> userInfos;
    
    public List<KRoomUser> getUserList() {
    	return userInfos;
    }
    
    public void setUserList(List<KRoomUser> userInfos) {
    	this.userInfos = userInfos;
    }

}
