/*
 * Serializable holder passed as an Intent extra, carrying channel id, default domain and share id.
 * getShareLink rebuilds the link from domain and share id through ShareLinkUtil on every call, so
 * setting a new share id changes the returned link at once.
 */
package com.vv51.mvbox.channel.create.channeltype;

import java.io.Serializable;

import vd.ShareLinkUtil;

public class CreateChannelTypeData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mChannelShareId;
    private String mDefDomain;
    private String mChannelId;

    public String getChannelId() {
        return mChannelId;
    }

    public String getChannelShareId() {
        return mChannelShareId;
    }

    public String getDefDomain() {
        return mDefDomain;
    }

    public String getShareLink() {
        return ShareLinkUtil.buildLink(mDefDomain, mChannelShareId);
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public void setChannelShareId(String channelShareId) {
        mChannelShareId = channelShareId;
    }

    public void setDefDomain(String defDomain) {
        mDefDomain = defDomain;
    }


}
