/*
 * Response carrying blocked users in blackUserList, a public field that getBlacklistsList and
 * setBlacklistsList also return and replace directly.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetBlacklistRsp extends VVProtoRsp {
    public List<KRoomUser> blackUserList;
    
    public List<KRoomUser> getBlacklistsList() {
    	return blackUserList;
    }
    
    public void setBlacklistsList(List<KRoomUser> blackUserList) {
    	this.blackUserList = blackUserList;
    }

}
