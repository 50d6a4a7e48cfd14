/*
 * Holds one stored account's login record: user id, auth code, password, phone, login channel and
 * time, nickname and avatar, plus an `external` JSON text that carries extra flags. Most String
 * setters store "" in place of any value that StringUtils.isEmpty rejects. setLoginPhone stores
 * its argument as given, and getLoginPhone does that replacement on read instead. canUseAuthCode
 * and getStatLoginChannel parse `external` again on every call, so a later setExternal takes
 * effect at once. The check methods work out their answers from the current fields and store
 * nothing.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.StringUtils;
import logging.Logger;

public class MultipleUserInfo {
    /**
     * Each instance creates its own logger; the two JSON readers log through it.
     */
    private Logger log = Logger.create(getClass());

    private String userID = "";
    private int authType;                          //鉴权类型
    private String loginPhone = "";
    private String authenCode = "";             //鉴权码
    private String password = "";
    /**
     * The LOGIN_VALID (0) and LOGIN_INVALID (1) constants at the end of the class name these two
     * values.
     */
    private int loginValid;                       // 该用户是否登录有效; 0为有效 ,1为无效
    private int loginChannel;      			   // 登录渠道
    private long loginTime;             	   // 登录时间
    private String nickName = "";        //用户昵称
    private String headIcon = "";        //用户头像
    private int uiShowType;
    private boolean autoLogin;
    /**
     * JSON object text; canUseAuthCode reads the key External.CAN_USE_AUTH_CODE and
     * getStatLoginChannel reads External.STAT_LOGIN_CHANNEL.
     */
    private String external = "";

    /**
     * Returns true only when `external` parses and holds can_use_auth_code with a true value, e.g.
     * {"can_use_auth_code":true}; an empty `external`, {} or a missing key all give false.
     */
    public boolean canUseAuthCode(){
        String ext = external;
        if(StringUtils.isEmpty(ext)){
            log.info("canUseAuthCode external is empty!");
            return false;
        }

        // Any exception from parsing or reading is caught and logged with the raw text, so a
        // malformed `external` yields false instead of throwing.
        try {
            JSONObject jsonObject = JSON.parseObject(ext);
            if(jsonObject.containsKey(External.CAN_USE_AUTH_CODE)){
                boolean canUse = jsonObject.getBooleanValue(External.CAN_USE_AUTH_CODE);
                log.info("canUseAuthCode (in ext) = " + canUse);
                return canUse;
            }
        }catch (Exception e){
            log.error(e, "canUseAuthCode parse from ext error! ext = %s", ext);
        }

        return false;
    }

    public int getAuthType() {
        return authType;
    }

    public String getAuthenCode() {
        return authenCode;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public String getExternal() {
        return external;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public int getLoginChannel() {
        return loginChannel;
    }

    /**
     * The getter normalizes because setLoginPhone stores its argument unchanged.
     */
    public String getLoginPhone() {
        return StringUtils.isEmpty(loginPhone) ? "" : loginPhone;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public int getLoginValid() {
        return loginValid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * If `external` holds stat_login_channel, that int is returned, e.g. {"stat_login_channel":5}
     * gives 5; otherwise the result falls back to -1. There is no try/catch here, so an exception
     * from JSON.parseObject reaches the caller, unlike canUseAuthCode.
     */
    public int getStatLoginChannel(){
        log.info("getStatLoginChannel external = " + external);
        if(StringUtils.isEmpty(external) == false){
            JSONObject jsonObject = JSON.parseObject(external);
            if(jsonObject.containsKey(External.STAT_LOGIN_CHANNEL)){
                return jsonObject.getIntValue(External.STAT_LOGIN_CHANNEL);
            }
        }

        return convertStatLoginChannel();
    }

    /**
     * Fallback for getStatLoginChannel; it always returns -1.
     */
    private int convertStatLoginChannel(){
        return -1;
    }

    public int getUiShowType() {
        return uiShowType;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * 是否错误的账号登录
     */
    public boolean isErrorMultipleUserInfo(){
        // True when the auth code or user id is empty, or when the user id is exactly the text
        // "502" or "501"; e.g. userID "501" with a valid code still counts as an error account.
        return StringUtils.isEmpty(getAuthenCode()) || StringUtils.isEmpty(getUserID()) ||
                String.valueOf(502L).equals(getUserID()) ||
                String.valueOf(501L).equals(getUserID());
    }

    /**
     * Only loginChannel 3 counts as a phone login; isVVNumberLogin below tests for -1.
     */
    public boolean isPhoneLogin(){
        return loginChannel == 3;
    }

    public boolean isVVNumberLogin(){
        return loginChannel == -1;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setAuthenCode(String authenCode) {
        this.authenCode = StringUtils.isEmpty(authenCode) ? "" : authenCode;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setExternal(String external) {
        this.external = StringUtils.isEmpty(external) ? "" : external;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = StringUtils.isEmpty(headIcon) ? "" : headIcon;
    }

    public void setLoginChannel(int loginChannel) {
        this.loginChannel = loginChannel;
    }

    /**
     * Unlike the other String setters, this one keeps an empty value as is; getLoginPhone maps it
     * to "".
     */
    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginValid(int loginValid) {
        this.loginValid = loginValid;
    }

    public void setNickName(String nickName) {
        this.nickName = StringUtils.isEmpty(nickName) ? "" : nickName;
    }

    public void setPassword(String password) {
        this.password = StringUtils.isEmpty(password) ? "" : password;
    }

    public void setUiShowType(int uiShowType) {
        this.uiShowType = uiShowType;
    }

    public void setUserID(String userID) {
        this.userID = StringUtils.isEmpty(userID) ? "" : userID;
    }

    @Override
    public String toString() {
        // Prints only userID, authenCode, loginChannel and loginTime; the password, phone and
        // `external` fields are left out.
        return "MultipleUserInfo{" +
                "userID='" + userID + '\'' +
                ", authenCode='" + authenCode + '\'' +
                ", loginChannel=" + loginChannel +
                ", loginTime=" + loginTime +
                '}';
    }

    public static class ShowType{
        /**
         * 用户信息
         */
        public static final int USER_INFO = 0;
        /**
         * 添加用户
         */
        public static final int ADD_ACOUNT = 1;
        /**
         * 已满
         */
        public static final int MAX_NUMBER = 2;
    }

    /**
     * 扩展名称
     */
    public static class External{
        /**
         * 能否使用验证码
         */
        public static final String CAN_USE_AUTH_CODE = "can_use_auth_code";

        /**
         * 统计登录渠道
         */
        public static final String STAT_LOGIN_CHANNEL = "stat_login_channel";
    }

    /**
     * 登录有效
     */
    public static final int LOGIN_VALID = 0;
    /**
     * 登录无效
     */
    public static final int LOGIN_INVALID = 1;
}
