/*
 * Serializable model of a channel's type, auth value, and private and public share ids, passed
 * between the channel editing pages under "type_data". The share links are not stored. Each link
 * getter builds its link from the current share id through LinkUtil.buildLink, so replacing an id
 * also changes the link that is returned.
 */
package com.vv51.mvbox.channel.edit;

import java.io.Serializable;

import channellink.LinkUtil;

/**
 * 编辑类型数据模型
 */
public class EditChannelTypeData implements Serializable {
    /**
     * A fixed version keeps instances passed through intents readable by this class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 频道 ID
     */
    private String mChannelId;

    /**
     * 频道类型（1：私有，0：公开）
     */
    private int mChannelType;

    /**
     * 频道权限
     */
    private int mChannelAuth;

    /**
     * 私有分享码
     */
    private String mPrivateChannelShareId;

    /**
     * 公开分享码
     */
    private String mPublicChannelShareId;

    public int getChannelAuth() {
        return mChannelAuth;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public int getChannelType() {
        return mChannelType;
    }

    public String getPrivateChannelShareId() {
        return mPrivateChannelShareId;
    }

    /**
     * The link is rebuilt on every call, so it reflects an id just stored by
     * setPrivateChannelShareId, such as a newly generated one.
     */
    public String getPrivateShareLink() {
        return LinkUtil.buildLink(getPrivateChannelShareId());
    }

    public String getPublicChannelShareId() {
        return mPublicChannelShareId;
    }

    /**
     * Built the same way from the public share id, which EditChannelTypeActivity sets to an empty
     * string when a channel is saved as private.
     */
    public String getPublicShareLink() {
        return LinkUtil.buildLink(getPublicChannelShareId());
    }

    public void setChannelAuth(int mChannelAuth) {
        this.mChannelAuth = mChannelAuth;
    }

    public void setChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public void setChannelType(int mChannelType) {
        this.mChannelType = mChannelType;
    }

    public void setPrivateChannelShareId(String mPrivateChannelShareId) {
        this.mPrivateChannelShareId = mPrivateChannelShareId;
    }

    public void setPublicChannelShareId(String mPublicChannelShareId) {
        this.mPublicChannelShareId = mPublicChannelShareId;
    }
}
