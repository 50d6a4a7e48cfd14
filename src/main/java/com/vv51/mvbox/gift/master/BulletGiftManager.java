package com.vv51.mvbox.gift.master;

import android.content.Context;

/** GiftMaster's list of bullet-screen gifts of the live show (GiftType.Bullet_LIVE). */
public class BulletGiftManager extends GiftManager2<Object> {

    public BulletGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context, GiftMaster.GiftType.Bullet_LIVE.ordinal());
    }
}
