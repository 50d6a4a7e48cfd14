package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

/**
 * Room silence list query response. data stays null until assigned.
 */
public class KQueryRoomSilenceListRsp extends VVProtoRsp {

    public List<KRoomUser> data;//Quiet list of room objects

}
