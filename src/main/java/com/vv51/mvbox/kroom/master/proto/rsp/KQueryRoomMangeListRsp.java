package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

/**
 * Room admin list query response. data stays null until assigned.
 */
public class KQueryRoomMangeListRsp extends VVProtoRsp {

    public List<KRoomUser> data;//List of Admin objects in the room

}
