package com.vv51.mvbox.gift.master;

import android.content.Context;

/** GiftMaster's list of special gifts of one kind (0: special gifts, 4: the live show's wearable effects). */
public class SpecialGiftManager extends GiftManager2<Object> {


    public SpecialGiftManager(GiftMaster giftMaster, Context context, int kind) {
        super(giftMaster, context, kind == 4 ? GiftMaster.GiftType.LiveWear.ordinal() : GiftMaster.GiftType.Special.ordinal());
    }
}
