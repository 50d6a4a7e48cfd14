package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The media part (streams) of a live's media info, as the server sends it. */
public class MediaInfo {
}
