package com.vv51.mvbox.kroom.master.proto.rsp;

/** A room's info as the server sends it (the room a home page result carries). */
public class RoomInfo {
}
