package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.gift.bean.PackConfigInfo;

import java.util.List;

/** The user's gift knapsack: its items, whether new ones came in, and the server clock's offset. */
public class KnapsackManager extends PackManager {

    private volatile boolean mHasNew;
    private volatile long mServerTimeDiff;

    public KnapsackManager(GiftMaster giftMaster, Context context) {
        super(giftMaster, context);
    }

    /** The item in use (shown now) of the knapsack, or null. */
    public PackConfigInfo getInUseEffectInfo() {
        List<PackConfigInfo> packs = getPackList();
        if (packs != null) {
            for (PackConfigInfo info : packs) {
                if (info.getIsCurShow() == 1) {
                    return info;
                }
            }
        }
        return null;
    }

    public boolean hasNew() {
        return mHasNew;
    }

    public void setHasNew(boolean hasNew) {
        mHasNew = hasNew;
    }

    public void clearHasNew() {
        mHasNew = false;
    }

    public long getServerTimeDiff() {
        return mServerTimeDiff;
    }
}
