package com.vv51.mvbox.kroom.master.proto.rsp;

/**
 * The field set matches LoginByOpenUserRsp.
 */
public class LoginByTokenRsp extends VVProtoRsp {

    public long userId;
    public long userIdExt;
    public int firstLogin;
    public int timeInterval;
    public Token token;
    public KRoomUser userInfo;
}
