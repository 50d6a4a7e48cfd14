package com.vv51.mvbox.gift.master;

import android.content.Context;

/** GiftMaster's list of the live show's normal gifts (GiftType.Normal). */
public class NormalGiftManager extends GiftManager2<Object> {

    public NormalGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context, GiftMaster.GiftType.Normal.ordinal());
    }
}
