/*
 * Channel-detail response in which one nested Result holds the channel's attributes, the current
 * user's authority, that user's settings and the tab list. The outer class has shortcut getters
 * that reach into Result and return null when no Result was set, so callers need no null check on
 * the wrapper. The outer class and each nested class are Serializable and declare a fixed
 * serialVersionUID, so the whole object graph can be serialized together.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.io.Serializable;
import java.util.List;

public class ChannelInfoRsp extends Rsp implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setResult is called; every shortcut getter below checks it before reading through
     * it.
     */
    private Result result;

    /**
     * Returns null both when result is null and when result holds no channel, so a null here does
     * not tell which case occurred.
     */
    public ChannelInfo getChannel() {
        return result == null ? null : result.getChannel();
    }

    public UserInfo getChannelUser() {
        return result == null ? null : result.getChannelUser();
    }

    /**
     * Same null rule as getChannel: null if either result or its settings object is missing.
     */
    public UserSetting getChannelUserSetting() {
        return result == null ? null : result.getChannelUserSetting();
    }

    public Result getResult() {
        return result;
    }

    /**
     * A null return can mean either no Result or no tab list; an empty list comes back only when
     * one was set on Result.
     */
    public List<TabInfo> getTabList() {
        return result == null ? null : result.getTabList();
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Payload object; its four fields are independent and any of them may be null when not set.
     */
    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;
        private ChannelInfo channel;
        private UserInfo channelUser;
        private UserSetting channelUserSetting;
        private List<TabInfo> tabList;

        public ChannelInfo getChannel() {
            return channel;
        }

        public UserInfo getChannelUser() {
            return channelUser;
        }

        public UserSetting getChannelUserSetting() {
            return channelUserSetting;
        }

        public List<TabInfo> getTabList() {
            return tabList;
        }

        public void setChannel(ChannelInfo channel) {
            this.channel = channel;
        }

        public void setChannelUser(UserInfo channelUser) {
            this.channelUser = channelUser;
        }

        public void setChannelUserSetting(UserSetting channelUserSetting) {
            this.channelUserSetting = channelUserSetting;
        }

        public void setTabList(List<TabInfo> tabList) {
            this.tabList = tabList;
        }
    }

    /**
     * Holds the current user's authority over the channel as an int code; no value is interpreted
     * in this class.
     */
    public static class UserInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 用户对频道的权限
         */
        private int channelAuth;

        public int getChannelAuth() {
            return channelAuth;
        }

        public void setChannelAuth(int channelAuth) {
            this.channelAuth = channelAuth;
        }
    }

    /**
     * User-level channel settings; muteFlag is the stored form and the boolean methods are a view
     * over it.
     */
    public static class UserSetting implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 是否禁言，1 为禁言
         */
        private int muteFlag;

        /**
         * Raw code as stored; isMute() is the narrower muted/not-muted reading of it.
         */
        public int getMuteFlag() {
            return muteFlag;
        }

        /**
         * Only the exact value 1 counts as muted; 0, 2 or any other code returns false.
         */
        public boolean isMute(){
            return muteFlag == 1;
        }

        /**
         * Maps true to 1 and false to 0, so isMute() after setMute(x) returns x; other codes can
         * be stored only through setMuteFlag.
         */
        public void setMute(boolean mute){
            setMuteFlag(mute ? 1 : 0);
        }

        public void setMuteFlag(int muteFlag) {
            this.muteFlag = muteFlag;
        }
    }

    /**
     * Channel attributes as plain fields; no field is checked or derived, so values come back
     * exactly as set.
     */
    public static class ChannelInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 管理员数量
         */
        private int administratorCount;
        private String channelDescription;
        /**
         * 频道属性字段
         */
        private long channelId;
        private String channelName;
        private String channelPhoto;
        /**
         * 频道分享ID
         */
        private String channelShareId;
        /**
         * 频道的类型
         */
        private int channelType;
        private String channelVideoUrl;
        /**
         * 频道的创建者
         */
        private String createUserId;
        /**
         * 关联频道的类型
         */
        private int linkChannelType;
        /**
         * 对应的私有频道分享ID
         */
        private String privateChannelShareId;
        /**
         * 对应私有频道的邀请链接
         */
        private String privateShareLink;
        /**
         * 公开频道的邀请链接
         */
        private String shareLink;
        /**
         * State code of the channel, kept as given; nothing here interprets it.
         */
        private int state;
        /**
         * 频道订阅人数
         */
        private int subscriberCount;

        public int getAdministratorCount() {
            return administratorCount;
        }

        public String getChannelDescription() {
            return channelDescription;
        }

        public long getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelPhoto() {
            return channelPhoto;
        }

        public String getChannelShareId() {
            return channelShareId;
        }

        public int getChannelType() {
            return channelType;
        }

        public String getChannelVideoUrl() {
            return channelVideoUrl;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public int getLinkChannelType() {
            return linkChannelType;
        }

        public String getPrivateChannelShareId() {
            return privateChannelShareId;
        }

        public String getPrivateShareLink() {
            return privateShareLink;
        }

        public String getShareLink() {
            return shareLink;
        }

        public int getState() {
            return state;
        }

        public int getSubscriberCount() {
            return subscriberCount;
        }

        public void setAdministratorCount(int administratorCount) {
            this.administratorCount = administratorCount;
        }

        public void setChannelDescription(String channelDescription) {
            this.channelDescription = channelDescription;
        }

        public void setChannelId(long channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setChannelPhoto(String channelPhoto) {
            this.channelPhoto = channelPhoto;
        }

        public void setChannelShareId(String channelShareId) {
            this.channelShareId = channelShareId;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public void setChannelVideoUrl(String channelVideoUrl) {
            this.channelVideoUrl = channelVideoUrl;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setLinkChannelType(int linkChannelType) {
            this.linkChannelType = linkChannelType;
        }

        public void setPrivateChannelShareId(String privateChannelShareId) {
            this.privateChannelShareId = privateChannelShareId;
        }

        public void setPrivateShareLink(String privateShareLink) {
            this.privateShareLink = privateShareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSubscriberCount(int subscriberCount) {
            this.subscriberCount = subscriberCount;
        }
    }

    /**
     * One tab entry; name and types are free strings with no validation.
     */
    public static class TabInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String types;

        public String getName() {
            return name;
        }

        public String getTypes() {
            return types;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        @Override
        public String toString() {
            // Prints types before name, and a null shows as the text null inside the quotes, e.g.
            // TabInfo{types='null', name='x'}.
            return "TabInfo{" +
                "types='" + types + '\'' +
                ", name='" + name + '\'' +
                '}';
        }
    }

}
