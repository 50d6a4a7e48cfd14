/*
 * Keeps the chat gifts as one GiftManager2 list, whose simplified list is tagged with the Chat
 * gift type's ordinal.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;

/** GiftMaster's list of the gifts sent in chats (GiftType.Chat). */
public class ChatGiftManager extends GiftManager2<Object> {

    private final ServiceFactory mServiceFactory;

    public ChatGiftManager(GiftMaster giftMaster, Context context, ServiceFactory serviceFactory) {
        super(giftMaster, context, GiftMaster.GiftType.Chat.ordinal());
        mServiceFactory = serviceFactory;
    }
}
