/*
 * Carries an auto-login response on top of VVProtoRsp: a first-login flag, a token, user info, two
 * user id values, a time interval and a live count. Each value is reached through a plain getter
 * and setter with no checks or defaults.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class AutoLoginForCloudTestRsp extends VVProtoRsp {
    /**
     * Stored as an int, not a boolean; getFirstLogin returns the raw value unchanged.
     */
    private int firstLogin;
    private Token token;
    /**
     * Stays null until it is set, so callers of getUserInfo must handle null.
     */
    private LiveUser userInfo;
    private long userId;
    private long userIdExt;
    private int timeInterval;
    private long liveCount;

    public long getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(long liveCount) {
        this.liveCount = liveCount;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserIdExt() {
        return userIdExt;
    }

    public void setUserIdExt(long userIdExt) {
        this.userIdExt = userIdExt;
    }

    public LiveUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LiveUser userInfo) {
        this.userInfo = userInfo;
    }
}
