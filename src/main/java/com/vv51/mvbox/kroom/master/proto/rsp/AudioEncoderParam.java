package com.vv51.mvbox.kroom.master.proto.rsp;

/** The audio encoder settings of a real-time chorus; null until set. */
public class AudioEncoderParam {
}
