package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** GiftMaster's list of free gifts (GiftType.Free). */
public class FreeGiftManager extends GiftManager2<Object> {
    private final Map<Integer, FreeGiftInfo> mFreeGifts = new ConcurrentHashMap<>();

    public FreeGiftManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context, GiftMaster.GiftType.Free.ordinal());
    }

    /** A new list: the free gifts made from the old one go. */
    @Override
    public void onDataChange(Object data) {
        mFreeGifts.clear();
        super.onDataChange(data);
    }

    /**
     * The free gift of that id as the gift pages show it (null: not in the list). The same object
     * comes back each time, so a count set on it (the room's answer to a send) stays.
     */
    public FreeGiftInfo getFreeGiftInfo(int giftId) {
        GiftInfo gift = getGiftInfo(giftId);
        if (gift == null) {
            return null;
        }
        return mFreeGifts.computeIfAbsent(giftId, id -> {
            FreeGiftInfo info = new FreeGiftInfo();
            info.giftID = id;
            info.name = gift.name;
            info.unitName = gift.unitName;
            info.smallImage = gift.smallImage;
            info.largeImage = gift.largeImage;
            info.viewImage = gift.viewImage;
            info.giftCount = gift.giftCount;
            info.continuityState = gift.continuityState;
            info.effectID = gift.effectID;
            info.giftXuan = gift.giftXuan;
            return info;
        });
    }
}
