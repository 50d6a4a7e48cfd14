package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

/**
 * Room blacklist query response. data stays null until assigned.
 */
public class KQueryRoomBlackListRsp extends VVProtoRsp {

    public List<KRoomUser> data;//List of blacklist objects in the room

}
