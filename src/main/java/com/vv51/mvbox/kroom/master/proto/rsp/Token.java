package com.vv51.mvbox.kroom.master.proto.rsp;

/** The login token a K-room login response carries. */
public class Token {
}
