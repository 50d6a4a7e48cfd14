/*
 * Holds the result of creating a channel: channel id, share id and defDomain strings. It does not
 * extend Rsp, so it carries only these three fields.
 */
package com.vv51.mvbox.repository.entities.http;

public class CreateChannelRsp {
    private String channelId;
    private String channelShareId;
    /**
     * Stored as received; it is not combined with the ids here.
     */
    private String defDomain;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelShareId() {
        return channelShareId;
    }

    public String getDefDomain() {
        return defDomain;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelShareId(String channelShareId) {
        this.channelShareId = channelShareId;
    }

    public void setDefDomain(String defDomain) {
        this.defDomain = defDomain;
    }

    /**
     * Prints channelShareId before channelId, which differs from the declaration order, with the
     * values quoted; null fields appear as the text null.
     */
    @Override
    public String toString() {
        return "CreateChannelRsp{" +
                "channelShareId='" + channelShareId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", defDomain='" + defDomain + '\'' +
                '}';
    }
}
