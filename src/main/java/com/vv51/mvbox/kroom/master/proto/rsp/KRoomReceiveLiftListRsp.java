package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/** The server's list of the gifts a K-room received (KProtoMaster's gift-list request). */
public class KRoomReceiveLiftListRsp extends VVProtoRsp {
}
