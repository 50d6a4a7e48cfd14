/*
 * Adds one channelId string to Rsp; it is null until set.
 */
package com.vv51.mvbox.repository.entities.http;

public class UpdateChannelRsp extends Rsp {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
