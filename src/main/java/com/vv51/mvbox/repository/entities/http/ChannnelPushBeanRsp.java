/*
 * Response extending Rsp that carries a list of ChannelMessageBean entries; the list is stored and
 * returned as the same object and is null until set.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class ChannnelPushBeanRsp extends Rsp {
    private List<ChannelMessageBean> messageList;


    public List<ChannelMessageBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ChannelMessageBean> messageList) {
        this.messageList = messageList;
    }
}
