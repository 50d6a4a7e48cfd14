/*
 * Response carrying a public list of users in userInfos.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetLiveManageListsRsp extends VVProtoRsp{
    public List<KRoomUser> userInfos;
}
