/*
 * Public result fields of this login response: the user's profile, the user id and new user id, a
 * token, a time interval and a first-login flag.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class LoginByOpenUserRsp extends VVProtoRsp {
    /**
     * 获取到的用户信息
     */
    public LiveUser userInfo;

    /**
     * 返回的usrID
     */
    public long userId;

    /**
     * 新用户ID
     */
    public long userIdExt;

    /**
     * 返回的token
     */
    public Token token;


    /**
     * 时间间隔
     */
    public int timeInterval;

    /**
     * 是否第一次完成登陆
     */
    public int firstLogin;


}
