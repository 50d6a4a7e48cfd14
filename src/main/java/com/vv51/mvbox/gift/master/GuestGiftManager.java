package com.vv51.mvbox.gift.master;

import android.content.Context;

/** GiftMaster's list of the distinguished-guest entrances (GiftType.Guest). */
public class GuestGiftManager extends GiftManager2<Object> {

    public GuestGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context, GiftMaster.GiftType.Guest.ordinal());
    }
}
