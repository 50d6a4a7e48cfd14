/*
 * Response for a user's authentication state. The wrapper getters read through the nested
 * AuthState result. When result is null they log a warning and return a fallback, while getResult
 * hands back the raw, possibly null object.
 */
package com.vv51.mvbox.repository.entities.http;

import logging.Logger;

public class UserAuthStateRsp extends Rsp {

    public final static int LIVE = 1;  //实名认证
    public final static int KROOM = 2; //申请专属直播间

    /**
     * Created per instance from getClass, so a subclass logs under its own class.
     */
    private Logger log = Logger.create(getClass());

    private AuthState result;

    /**
     * Falls back to -1 when result is null.
     */
    public long getUserID() {
        if (result == null) {
            log.warn("getUserID result == null");
            return -1;
        }
        return result.getUserID();
    }

    /**
     * Falls back to 0 on a null result, the same value as a real status of 0, so the return value
     * alone cannot tell the two apart. getLiveAuthState below does the same.
     */
    public int getMobileAuthState() {
        if (result == null) {
            log.warn("getMobileAuthState result == null");
            return 0;
        }
        return result.getMobileAuthStatus();
    }

    public int getLiveAuthState() {
        if (result == null) {
            log.warn("getLiveAuthState result == null");
            return 0;
        }
        return result.getLiveAuthStatus();
    }

    public AuthState getResult() {
        return result;
    }

    public void setResult(AuthState result) {
        this.result = result;
    }


    public static class AuthState {
        private int mobileAuthStatus;
        private int liveAuthStatus;
        private int needAuth; //是否需要马上弹窗认证提示 0不需要 1需要
        private String authTip;
        private int cfgAuthType;
        private int type;      //认证跳转类型
        private long userID;

        public int getMobileAuthStatus() {
            return mobileAuthStatus;
        }

        public void setMobileAuthStatus(int mobileAuthStatus) {
            this.mobileAuthStatus = mobileAuthStatus;
        }

        public int getLiveAuthStatus() {
            return liveAuthStatus;
        }

        public void setLiveAuthStatus(int liveAuthStatus) {
            this.liveAuthStatus = liveAuthStatus;
        }

        public int getNeedAuth() {
            return needAuth;
        }

        public void setNeedAuth(int needAuth) {
            this.needAuth = needAuth;
        }

        public String getAuthTip() {
            return authTip;
        }

        public void setAuthTip(String authTip) {
            this.authTip = authTip;
        }

        public int getCfgAuthType() {
            return cfgAuthType;
        }

        public void setCfgAuthType(int cfgAuthType) {
            this.cfgAuthType = cfgAuthType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        /**
         * Only exactly 1 counts as true; 0, 2 or any other value gives false. getNeedAuth returns
         * the raw number instead.
         */
        public boolean needAuth() {
            return needAuth == 1;
        }
    }

}
