/*
 * Serializable holder for a channel's id, its subscriber and administrator counts and a channel
 * auth value, passed between pages as an intent extra; ChannelSubscribersActivity reads it under
 * "key_data" and writes back the subscriber count.
 */
package com.vv51.mvbox.channel.edit;

import java.io.Serializable;

/**
 * 频道人员信息
 */
public class EditChannelMemberData implements Serializable {
    /**
     * A fixed version keeps instances passed through intents readable by this class.
     */
    private static final long serialVersionUID = 1L;
    private long mChannelId;
    private int mSubscriberCount;
    private int mAdministratorCount;
    private int mChannelAuth;

    public int getAdministratorCount() {
        return mAdministratorCount;
    }

    public int getChannelAuth() {
        return mChannelAuth;
    }

    public long getChannelId() {
        return mChannelId;
    }

    public int getSubscriberCount() {
        return mSubscriberCount;
    }

    public void setAdministratorCount(int mAdministratorCount) {
        this.mAdministratorCount = mAdministratorCount;
    }

    public void setChannelAuth(int mChannelAuth) {
        this.mChannelAuth = mChannelAuth;
    }

    public void setChannelId(long mChannelId) {
        this.mChannelId = mChannelId;
    }

    public void setSubscriberCount(int mSubscriberCount) {
        this.mSubscriberCount = mSubscriberCount;
    }
}
