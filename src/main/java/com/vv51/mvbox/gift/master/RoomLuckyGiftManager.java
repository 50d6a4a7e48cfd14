/*
 * Holds the voice rooms' lucky gifts in a NormalCommonGiftManager of the RoomLuckyGift type. Each
 * gift that comes in is turned into a RoomLuckyGiftInfo, so lookups can return the lucky type.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.RoomLuckyGiftInfo;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/** The lucky gifts of the voice rooms (GiftType.RoomLuckyGift). */
public class RoomLuckyGiftManager extends NormalCommonGiftManager {

    public RoomLuckyGiftManager(GiftMaster giftMaster, Context context, ServiceFactory serviceFactory) {
        super(giftMaster, context, serviceFactory, GiftMaster.GiftType.RoomLuckyGift.ordinal());
    }

    /**
     * Shorthand for the inherited load with the K-room target and LOAD_FROM_BOTH_CHANGE_UI_ONCE.
     */
    public void load(GiftCallback callback) {
        load(GiftMaster.TarType.KROOM, callback, GiftMaster.LoadMode.LOAD_FROM_BOTH_CHANGE_UI_ONCE);
    }

    /** The server's gifts are kept as lucky gifts (what getRoomLuckyGiftInfo hands out). */
    @Override
    public void setGiftList(List<GiftCommonInfo> gifts) {
        List<GiftCommonInfo> lucky = new ArrayList<>();
        if (gifts != null) {
            for (GiftCommonInfo info : gifts) {
                // A gift not already of the lucky type is copied through a fastjson round trip:
                // fields with matching names carry over, and the others keep RoomLuckyGiftInfo's
                // defaults.
                lucky.add(info instanceof RoomLuckyGiftInfo ? info : JSON.parseObject(JSON.toJSONString(info), RoomLuckyGiftInfo.class));
            }
        }
        super.setGiftList(lucky);
    }

    public RoomLuckyGiftInfo getRoomLuckyGiftInfo(long giftId) {
        GiftCommonInfo info = getGiftCommonInfo(giftId);
        // Null when the id is not held; gifts that came through setGiftList were converted, so the
        // cast holds for them.
        return info instanceof RoomLuckyGiftInfo ? (RoomLuckyGiftInfo) info : null;
    }
}
