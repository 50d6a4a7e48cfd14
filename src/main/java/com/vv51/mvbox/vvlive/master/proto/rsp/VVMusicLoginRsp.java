/*
 * Login response that adds the logged-in LiveUser and its Token to VVProtoRsp.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class VVMusicLoginRsp extends VVProtoRsp {
    public LiveUser userInfo;
    public Token token;
}
