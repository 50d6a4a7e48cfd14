package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.gift.bean.PackConfigInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One list of pack items GiftMaster keeps (the user's knapsack, the pack shop, the packages of
 * chats and works): the items as they last came in, by item id, and the callbacks waiting for them.
 */
public abstract class PackManager {

    protected final GiftMaster mGiftMaster;
    protected final Context mContext;
    private final List<PackConfigInfo> mPacks = new CopyOnWriteArrayList<>();
    private final List<GiftCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private volatile boolean mLoaded;

    protected PackManager(GiftMaster giftMaster, Context context) {
        mGiftMaster = giftMaster;
        mContext = context;
    }

    public List<PackConfigInfo> getPackList() {
        return mLoaded ? new ArrayList<>(mPacks) : null;
    }

    public PackConfigInfo getPackInfo(String id) {
        for (PackConfigInfo info : mPacks) {
            if (id != null && id.equals(info.getItemID())) {
                return info;
            }
        }
        return null;
    }

    /** The items came in: they replace the ones held and the waiting callbacks get them. */
    @SuppressWarnings("unchecked")
    protected void setPackList(List<PackConfigInfo> packs) {
        mPacks.clear();
        if (packs != null) {
            mPacks.addAll(packs);
        }
        mLoaded = true;
        for (GiftCallback callback : mCallbacks) {
            callback.onLoaded(new ArrayList<>(mPacks));
        }
    }

    public void removeItem(long userPackId) {
        for (PackConfigInfo info : mPacks) {
            if (info.getUserPackID() == userPackId) {
                mPacks.remove(info);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void load(GiftCallback callback, GiftMaster.LoadMode loadMode) {
        if (callback == null) {
            return;
        }
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        if (mLoaded && GiftMaster.needLoadCache(loadMode)) {
            callback.onLoaded(new ArrayList<>(mPacks));
        }
    }

    public void removeLoad(GiftCallback callback) {
        mCallbacks.remove(callback);
    }

    /** The items held are out of date (another user, a purchase): the next load waits for new ones. */
    public void resetLoadState() {
        mLoaded = false;
    }

    /** Nothing is fetched ahead: the items come in through setPackList. */
    public void preload() {
    }
}
