package com.vv51.mvbox.gift.master;

import android.content.Context;

/** The packages the user can send in chats, and whether new ones came in. */
public class ChatPackGiftManager extends PackManager {

    private volatile boolean mHasNew;

    public ChatPackGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context);
    }

    public void clearHasNew() {
        mHasNew = false;
    }
}
