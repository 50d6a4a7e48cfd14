package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The room part of a live's media info, as the server sends it. */
public class RoomInfo {
}
