package com.vv51.mvbox.module;

import com.vv51.mvbox.repository.entities.GiftMessagesBean;

public class BridgeStats {
    public GiftMessagesBean giftMessage;
    public int giftType;
}
