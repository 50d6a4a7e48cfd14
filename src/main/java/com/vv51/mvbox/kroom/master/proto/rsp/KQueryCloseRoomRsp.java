package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/** The server's answer to a K-room close query (KProtoMaster.queryCloseRoom). */
public class KQueryCloseRoomRsp extends VVProtoRsp {
}
