/*
 * Holds a login result: two user ids, a first-login flag, a time interval, a Token and the
 * KRoomUser profile.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

public class LoginByOpenUserRsp extends VVProtoRsp {
    public long userId;
    public long userIdExt;
    public int firstLogin;
    public int timeInterval;
    public Token token;
    public KRoomUser userInfo;
}
