/*
 * Holds the editable state of one channel as a serializable bean of plain getters and setters.
 * ChannelEditActivity fills it from a ChannelInfoRsp and updates the type, share ids and counts as
 * child screens report back. It also stores the saved name, description and media after the update
 * request, and posts the whole object in a ChannelInfoUpdateEvent when anything changed. No
 * validation happens here: every value, including null strings and negative counts, is stored as
 * given.
 */
package com.vv51.mvbox.channel.edit;

import java.io.Serializable;

public class ChannelEditInfo implements Serializable {

    /**
     * Declared explicitly so the serialized form's identity does not depend on a compiler-computed
     * default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Channel ids are longs; the type and share-link screens receive this value converted to a
     * String.
     */
    private long mChannelId;
    private String mChannelName;
    private String mChannelDescription;
    /**
     * Auth level of the current user in this channel. ChannelMember.isOwner tests it to decide
     * whether the type row and delete button appear.
     */
    private int mChannelAuth;
    private int mChannelType;
    private String mPrivateChannelShareId;
    /**
     * Left null unless set; the edit screen copies it from the response only when the channel type
     * is 0.
     */
    private String mPublicChannelShareId;
    private String mChannelPhoto;
    private String mChannelVideoUrl;
    /**
     * Counts shown on the administrator and subscriber rows; 1000 or more subscribers makes the
     * edit screen refuse deletion.
     */
    private int mAdministratorCount;
    private int mSubscriberCount;

    public int getAdministratorCount() {
        return mAdministratorCount;
    }

    public int getChannelAuth() {
        return mChannelAuth;
    }

    public String getChannelDescription() {
        return mChannelDescription;
    }

    public long getChannelId() {
        return mChannelId;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public String getChannelPhoto() {
        return mChannelPhoto;
    }

    public int getChannelType() {
        return mChannelType;
    }

    public String getChannelVideoUrl() {
        return mChannelVideoUrl;
    }

    public String getPrivateChannelShareId() {
        return mPrivateChannelShareId;
    }

    public String getPublicChannelShareId() {
        return mPublicChannelShareId;
    }

    public int getSubscriberCount() {
        return mSubscriberCount;
    }

    public void setAdministratorCount(int administratorCount) {
        mAdministratorCount = administratorCount;
    }

    public void setChannelAuth(int channelAuth) {
        mChannelAuth = channelAuth;
    }

    public void setChannelDescription(String channelDescription) {
        mChannelDescription = channelDescription;
    }

    public void setChannelId(long channelId) {
        mChannelId = channelId;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public void setChannelPhoto(String channelPhoto) {
        mChannelPhoto = channelPhoto;
    }

    public void setChannelType(int channelType) {
        mChannelType = channelType;
    }

    public void setChannelVideoUrl(String channelVideoUrl) {
        mChannelVideoUrl = channelVideoUrl;
    }

    public void setPrivateChannelShareId(String privateChannelShareId) {
        mPrivateChannelShareId = privateChannelShareId;
    }

    public void setPublicChannelShareId(String publicChannelShareId) {
        mPublicChannelShareId = publicChannelShareId;
    }

    public void setSubscriberCount(int subscriberCount) {
        mSubscriberCount = subscriberCount;
    }
}
