/*
 * Keeps entrance gifts as a GiftManager2 list whose simplified list is tagged with the Enter
 * type's ordinal.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;

/** GiftMaster's list of entrance gifts (GiftType.Enter). */
public class EnterGiftManager extends GiftManager2<Object> {

    public EnterGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context, GiftMaster.GiftType.Enter.ordinal());
    }
}
