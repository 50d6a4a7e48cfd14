package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.RoomLuckyGiftInfo;
import com.vv51.mvbox.service.ServiceFactory;

/** The lucky gifts of the voice rooms (GiftType.RoomLuckyGift). */
public class RoomLuckyGiftManager extends NormalCommonGiftManager {

    public RoomLuckyGiftManager(GiftMaster giftMaster, Context context, ServiceFactory serviceFactory) {
        super(giftMaster, context, serviceFactory, GiftMaster.GiftType.RoomLuckyGift.ordinal());
    }

    public void load(GiftCallback callback) {
        load(GiftMaster.TarType.KROOM, callback, GiftMaster.LoadMode.LOAD_FROM_BOTH_CHANGE_UI_ONCE);
    }

    public RoomLuckyGiftInfo getRoomLuckyGiftInfo(long giftId) {
        GiftCommonInfo info = getGiftCommonInfo(giftId);
        return info instanceof RoomLuckyGiftInfo ? (RoomLuckyGiftInfo) info : null;
    }
}
