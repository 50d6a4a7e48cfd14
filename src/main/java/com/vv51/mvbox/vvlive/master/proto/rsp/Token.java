package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The login token a live login response carries. Nothing reads its fields here. */
public class Token {
}
