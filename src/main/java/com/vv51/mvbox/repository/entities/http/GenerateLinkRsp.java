/*
 * Extends Rsp with one string, channelShareId, kept by a plain getter and setter and null unless
 * set.
 */
package com.vv51.mvbox.repository.entities.http;

public class GenerateLinkRsp extends Rsp {
    private String channelShareId;

    public String getChannelShareId() {
        return channelShareId;
    }

    public void setChannelShareId(String channelShareId) {
        this.channelShareId = channelShareId;
    }
}
