/*
 * Holds the room's own gifts in a NormalCommonGiftManager of the RoomGift type, so the server list
 * is requested with that type.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;

/** The room's own gifts of the K-room and chat room (GiftType.RoomGift). */
public class RoomGiftManager extends NormalCommonGiftManager {

    public RoomGiftManager(GiftMaster giftMaster, Context context, ServiceFactory serviceFactory) {
        super(giftMaster, context, serviceFactory, GiftMaster.GiftType.RoomGift.ordinal());
    }

    /**
     * Fixes the K-room target and LOAD_FROM_BOTH_CHANGE_UI_ONCE; GiftMaster's mode checks decide
     * cache and server steps.
     */
    public void loadRoomGift(GiftCallback callback) {
        load(GiftMaster.TarType.KROOM, callback, GiftMaster.LoadMode.LOAD_FROM_BOTH_CHANGE_UI_ONCE);
    }
}
