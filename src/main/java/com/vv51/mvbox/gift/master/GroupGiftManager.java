/*
 * Keeps group gifts as a GiftManager2 list, its simplified list tagged with the Group type's
 * ordinal.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;

/** GiftMaster's list of group gifts (GiftType.Group). */
public class GroupGiftManager extends GiftManager2<Object> {

    public GroupGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context, GiftMaster.GiftType.Group.ordinal());
    }
}
