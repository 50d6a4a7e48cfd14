/*
 * Holds the pack shop's items, with PackManager's loading, callbacks and lookup unchanged.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;

/** The pack shop's items. */
public class PackShopManager extends PackManager {

    public PackShopManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context);
    }
}
