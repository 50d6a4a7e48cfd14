package com.vv51.mvbox.gift.master;

import android.content.Context;

/** GiftMaster's list of free gifts (GiftType.Free). */
public class FreeGiftManager extends GiftManager2<Object> {

    public FreeGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context, GiftMaster.GiftType.Free.ordinal());
    }
}
