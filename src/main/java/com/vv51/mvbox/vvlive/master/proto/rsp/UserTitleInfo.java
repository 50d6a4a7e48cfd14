package com.vv51.mvbox.vvlive.master.proto.rsp;

/** A title a live user holds, as the server sends it. */
public class UserTitleInfo {
}
