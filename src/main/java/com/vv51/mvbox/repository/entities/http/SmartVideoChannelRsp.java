package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmartVideoChannel;

import java.util.List;

public class SmartVideoChannelRsp extends Rsp {
    /** The channels of the list asked for (the field's name is a guess). */
    private List<SmartVideoChannel> channelList;

    public List<SmartVideoChannel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<SmartVideoChannel> channelList) {
        this.channelList = channelList;
    }
}
