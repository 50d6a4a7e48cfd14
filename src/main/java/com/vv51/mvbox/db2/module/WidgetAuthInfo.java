/*
 * Holds a user's widget permission record: an expiry time, a local and a server version, and a
 * JSON text field that carries the grade icon url and the pendant scale. getPendantScale and
 * getGradeUrl parse that JSON into ExternalBean on each call. They fall back to 0 or "" when the
 * text is empty or cannot be parsed. needUpdateFromServer joins the expiry check with the version
 * checks to decide whether the record should be fetched again.
 */
package com.vv51.mvbox.db2.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.DbBaseInfo;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.TimeUtil;
import com.vv51.mvbox.vvbase.IUnProguard;

import logging.Logger;

/**
 * 权限描述类
 */
public class WidgetAuthInfo extends DbBaseInfo implements IUnProguard {
    /**
     * Created for each instance and used only to log JSON parsing errors.
     */
    private Logger log = Logger.create(getClass());

    public final static int VIP_STATE_IDLE = -1;
    //普通用户
    public final static int VIP_STATE_COMMON = 0;
    //星票用户
    public final static int VIP_STATE_STAR = 1;

    private String widgetUrl;

    private int authState;

    private String userID;

    private long expiresTime;

    private long userVersion;

    /**
     * When this is greater than userVersion, isUpdated reports the record as out of date.
     */
    private long serverUserVersion;

    private String external;

    public WidgetAuthInfo() {

    }

    /**
     * Passes userVersion for both versions, so a record built this way is never out of date by
     * version alone. isUpdated then depends only on isNeedCompatibleOldVersion.
     */
    public WidgetAuthInfo(String widgetUrl, int authState, String userID, long expiresTime, long userVersion, String external) {
        this(widgetUrl, authState, userID, expiresTime, userVersion, userVersion, external);
    }

    public WidgetAuthInfo(String widgetUrl, int authState, String userID, long expiresTime, long userVersion, long serverUserVersion, String external) {
        this.widgetUrl = widgetUrl;
        this.authState = authState;
        this.userID = userID;
        this.expiresTime = expiresTime;
        this.userVersion = userVersion;
        this.serverUserVersion = serverUserVersion;
        this.external = external;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public long getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(long userVersion) {
        this.userVersion = userVersion;
    }

    public String getWidgetUrl() {
        return widgetUrl;
    }

    public void setWidgetUrl(String widgetUrl) {
        this.widgetUrl = widgetUrl;
    }


    public long getServerUserVersion() {
        return serverUserVersion;
    }

    public void setServerUserVersion(long serverUserVersion) {
        this.serverUserVersion = serverUserVersion;
    }

    /**
     * 从扩展字段解析挂件缩放比例
     */
    public int getPendantScale(){
        // Starts at 0. That value is returned when external is empty, when parsing fails (after
        // logging), and when the JSON has no pendantScale key, since ExternalBean's int field then
        // keeps its default 0.
        int pendantScale = 0 ;
        if(StringUtils.isEmpty(external)){
            return pendantScale;
        }
        try{
            JSONObject jsonObject = JSON.parseObject(external);
            ExternalBean bean = JSON.toJavaObject(jsonObject, ExternalBean.class);
            pendantScale = bean != null ? bean.getPendantScale() : pendantScale;
        }catch (Exception e ){
            log.logException(e,"PendantScale");
        }
        return pendantScale;
    }


    /**
     * 获取等级图标url
     */
    public String getGradeUrl(){
        // Starts as "", which is returned when external is empty or the JSON cannot be parsed. A
        // parsed bean's gradeUrl replaces it as is.
        String gradeUrl = "";
        if(StringUtils.isEmpty(external)){
            return gradeUrl;
        }
        try{
            JSONObject jsonObject = JSON.parseObject(external);
            ExternalBean bean = JSON.toJavaObject(jsonObject, ExternalBean.class);
            gradeUrl = bean != null ? bean.getGradeUrl() : gradeUrl;
        }catch (Exception e ){
            log.logException(e,"getGradeUrl");
        }

        return gradeUrl;
    }

    public  boolean isOverTime(){
        // Strict comparison: when the current time equals expiresTime the record is not yet
        // expired. expiresTime must be in the same unit as TimeUtil.getCurrentTime().
        return TimeUtil.getCurrentTime() > expiresTime;
    }

    public boolean isUpdated(){
        // Example: userVersion 3 and serverUserVersion 5 give true. Equal versions give true only
        // when isNeedCompatibleOldVersion does.
        return serverUserVersion > userVersion || isNeedCompatibleOldVersion();
    }


    public boolean needUpdateFromServer(){
        // isOverTime is checked first, so an expired record returns true without parsing external.
        // Otherwise isUpdated may parse the JSON through getGradeUrl.
        return isOverTime() || isUpdated();
    }

    public boolean isNeedCompatibleOldVersion(){
        // A positive authState with no grade url, such as authState 1 with external lacking
        // gradeUrl, asks for a refresh; authState 0 or below never does. authState is tested
        // first, so external is parsed only when authState is positive.
        return authState > 0 && StringUtils.isEmpty(getGradeUrl());
    }

    /**
     * Target type for fastjson when reading external. The JSON keys gradeUrl and pendantScale map
     * onto these properties by name.
     */
    public static  class  ExternalBean implements  IUnProguard{

        private String gradeUrl;
        private int pendantScale;


        public String getGradeUrl() {
            return gradeUrl;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public int getPendantScale() {
            return pendantScale;
        }

        public void setPendantScale(int pendantScale) {
            this.pendantScale = pendantScale;
        }
    }
}
