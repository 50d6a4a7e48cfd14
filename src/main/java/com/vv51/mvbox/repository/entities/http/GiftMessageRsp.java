/*
 * Extends Rsp with giftMessages, a list of GiftMessagesBean. Getter and setter pass the same list
 * reference through, and the field is null unless set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.GiftMessagesBean;
import java.util.List;

public class GiftMessageRsp extends Rsp {
    private List<GiftMessagesBean> giftMessages;

    public List<GiftMessagesBean> getGiftMessages() {
        return giftMessages;
    }

    public void setGiftMessages(List<GiftMessagesBean> giftMessages) {
        this.giftMessages = giftMessages;
    }
}
