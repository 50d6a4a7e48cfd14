package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/**
 * The server's answer to a K-room query (KProtoMaster's room-info request, which hands it on as
 * the VVProtoRsp it parsed; DataSourceHttpApi binds the same answer with fastjson).
 */
public class KQueryRoomRsp extends VVProtoRsp {
}
