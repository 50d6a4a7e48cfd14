/*
 * A plain bean holding one push-message statistics record, filled through setters and read through
 * getters. Three getters swap in a fallback when the stored text is null or empty, so readers get
 * a usable value even when a setter was never called. Two of those fallbacks come from the
 * PushConfig singleton and are looked up on each call, not stored.
 */
package com.vv51.mvbox.socialservice.groupchat.subprocess;

import android.text.TextUtils;

import com.vv51.mvbox.vvbase.IUnProguard;

import push.PushConfig;

public class GTPushMessageStat implements IUnProguard {
    /**
     * 通知状态
     */
    private long st;
    /**
     * 事件 （点击、声音、震动，等事件）
     */
    private  int evt;
    /**
     * 日志类型（ 通知消息、透传信息）
     */
    private int type;
    /**
     * 通知内容
     */
    private String content;
    /**
     * 任务id
     */
    private String pushTaskId;
    /**
     * 显示的通知内容
     */
    private String noificatoinContent;
    /**
     * 推送注册id
     */
    private String regid = "";
    /**
     * 推送通道
     */
    private String pushMode;
    private int socialType;
    private String tid;
    /**
     * 主题
     */
    private String title;
    /**
     * 消息内容
     */
    private String tmsg;
    /**
     * 自定义参数
     */
    private String param;
    /**
     * 来源页面
     */
    private String fromPage = "";

    public String getContent() {
        return content;
    }

    public int getEvt() {
        return evt;
    }

    /**
     * fromPage starts as an empty string, so this returns "" rather than null until a setter
     * changes it.
     */
    public String getFromPage() {
        return fromPage;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset display text falls back to content.
     * For example, content "hi" with no display text returns "hi". If content is also unset, the
     * result is still null.
     */
    public String getNoificatoinContent() {
        if (TextUtils.isEmpty(noificatoinContent))
            return  content;
        return noificatoinContent;
    }

    public String getParam() {
        return param;
    }

    /**
     * The default push mode is fetched from PushConfig on every call while pushMode is null or
     * empty. It is never written back here, so a later change to the default is picked up.
     */
    public String getPushMode() {
        if (TextUtils.isEmpty(pushMode))
            return PushConfig.getInstance().getDefaultPushMode();
        return pushMode;
    }

    public String getPushTaskId() {
        return pushTaskId;
    }

    /**
     * Because regid starts as "", this returns PushConfig's default regid until a non-empty value
     * is set. Setting it back to null or "" brings the fallback back.
     */
    public String getRegid() {
        if (TextUtils.isEmpty(regid))
            return PushConfig.getInstance().getDefaultRegid();
        return regid;
    }

    public int getSocialType() {
        return socialType;
    }

    public long getSt() {
        return st;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getTmsg() {
        return tmsg;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvt(int evt) {
        this.evt = evt;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setNoificatoinContent(String noificatoinContent) {
        this.noificatoinContent = noificatoinContent;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPushMode(String pushMode) {
        this.pushMode = pushMode;
    }

    public void setPushTaskId(String pushTaskId) {
        this.pushTaskId = pushTaskId;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setSocialType(int socialType) {
        this.socialType = socialType;
    }

    public void setSt(long st) {
        this.st = st;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmsg(String tmsg) {
        this.tmsg = tmsg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
