/*
 * Response with two user lists, userInfos and permanenKickUserIds, both public fields with no
 * accessors.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetLiveKickListRsp extends VVProtoRsp {
    public List<KRoomUser> userInfos;
    public List<KRoomUser> permanenKickUserIds;
}
