/*
 * Keeps other gifts as a GiftManager2 list, its simplified list tagged with the Other type's
 * ordinal.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;

/** GiftMaster's list of other gifts (GiftType.Other). */
public class OtherGiftManager extends GiftManager2<Object> {

    public OtherGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context, GiftMaster.GiftType.Other.ordinal());
    }
}
