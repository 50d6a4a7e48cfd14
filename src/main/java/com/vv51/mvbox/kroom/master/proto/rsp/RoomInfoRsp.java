package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.repository.entities.http.Rsp;

/** A K-room's info as a feed item carries it. */
public class RoomInfoRsp extends Rsp {
}
