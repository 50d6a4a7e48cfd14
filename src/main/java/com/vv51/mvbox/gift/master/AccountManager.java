package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's account as the gift screens see it: diamonds, flowers, free gifts and coins, set
 * from the answers to each send, and the screens waiting for the account (getAccountInfo with
 * themselves, until removeCallback).
 */
public class AccountManager {

    private final Context mContext;
    private final ServiceFactory mServiceFactory;
    private final List<Object> mCallbacks = new CopyOnWriteArrayList<>();
    private volatile long mDiamondCount;
    private volatile long mFlowerCount;
    private volatile long mGiftCount;

    public AccountManager(Context context, ServiceFactory serviceFactory) {
        mContext = context;
        mServiceFactory = serviceFactory;
    }

    public void getAccountInfo(Object callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeCallback(Object callback) {
        mCallbacks.remove(callback);
    }

    public long getDiamondCount() {
        return mDiamondCount;
    }

    public long getDiamondBalance() {
        return mDiamondCount;
    }

    public void setDiamondCount(long diamondCount) {
        mDiamondCount = diamondCount;
    }

    public long getFlowerCount() {
        return mFlowerCount;
    }

    public void setFlowerCount(long flowerCount) {
        mFlowerCount = flowerCount;
    }

    public void setGiftCount(long giftCount) {
        mGiftCount = giftCount;
    }

    /** The coins a lucky gift costs are the diamonds (KShowMaster checks getDiamondCount, then takes the price off here). */
    public long getCoin() {
        return mDiamondCount;
    }

    public void setCoin(long coin) {
        mDiamondCount = coin;
    }
}
