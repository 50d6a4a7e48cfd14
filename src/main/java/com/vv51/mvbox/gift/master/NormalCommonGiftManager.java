/*
 * Keeps one type of common gift list. setGiftList replaces the gifts by id, marks the cache loaded
 * and pushes a copy to every registered callback. load registers a callback and hands it the
 * cached gifts when the mode allows and the cache is filled. It then asks the server for the first
 * page, whose answer comes back through setGiftList. Callbacks stay registered until release, and
 * mType tags both the server request and the simplified list.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftSimplifiedBean;
import com.vv51.mvbox.gift.bean.GiftSimplifiedList;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/**
 * The common gifts of the K-room, chat room and the other non-live targets: the gifts by id as
 * they came in (setGiftList), and the callbacks waiting for them.
 */
public class NormalCommonGiftManager {

    private final GiftMaster mGiftMaster;
    private final Context mContext;
    private final ServiceFactory mServiceFactory;
    private final int mType;
    private final Map<Long, GiftCommonInfo> mGifts = new ConcurrentHashMap<>();
    private final List<GiftCallback<GiftCommonInfo>> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Set by the first setGiftList even when the list is null or empty; until then no callback
     * gets a cached list.
     */
    private volatile boolean mCacheLoaded;

    public NormalCommonGiftManager(GiftMaster giftMaster, Context context, ServiceFactory serviceFactory, int type) {
        mGiftMaster = giftMaster;
        mContext = context;
        mServiceFactory = serviceFactory;
        mType = type;
    }

    public GiftCommonInfo getGiftCommonInfo(long giftId) {
        return mGifts.get(giftId);
    }

    public void setGiftList(List<GiftCommonInfo> gifts) {
        mGifts.clear();
        if (gifts != null) {
            for (GiftCommonInfo info : gifts) {
                // A repeated id keeps the last gift given for it.
                mGifts.put(info.getGiftID(), info);
            }
        }
        mCacheLoaded = true;
        for (GiftCallback<GiftCommonInfo> callback : mCallbacks) {
            // Each callback gets its own ArrayList, but the gift objects are shared, so a later
            // updateLockState shows in lists already handed out.
            callback.onLoaded(new ArrayList<>(mGifts.values()));
        }
    }

    /** Hands the gifts held to the waiting callbacks again. */
    public void loadCommonGift() {
        // Before the first setGiftList nothing is sent, not even an empty list.
        if (mCacheLoaded) {
            for (GiftCallback<GiftCommonInfo> callback : mCallbacks) {
                callback.onLoaded(new ArrayList<>(mGifts.values()));
            }
        }
    }

    public void load(GiftMaster.TarType tarType, GiftCallback<GiftCommonInfo> callback, GiftMaster.LoadMode loadMode) {
        // A null callback (GiftMaster.loadKRoomGift) still loads the list: the gifts are kept by id.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        if (callback != null && mCacheLoaded && GiftMaster.needLoadCache(loadMode)) {
            callback.onLoaded(new ArrayList<>(mGifts.values()));
        }
        // The fetch runs when the mode skips the cache or goes on to the net after it. A failed
        // fetch is dropped, leaving the gifts and the loaded flag as they were.
        if (!GiftMaster.needLoadCache(loadMode) || GiftMaster.needContinueLoadFromNetAfterLoadCache(loadMode)) {
            // The server's common gift list (first page) comes in through setGiftList.
            mServiceFactory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                    .getGiftCommonList(mType, 1, 100, 0).subscribe(rsp -> setGiftList(rsp.getGiftList()), e -> { });
        }
    }

    public void updateLockState(long giftId, int lockState) {
        GiftCommonInfo info = mGifts.get(giftId);
        if (info != null) {
            info.setLockState(lockState);
        }
    }

    public boolean isCacheNotLoaded() {
        return !mCacheLoaded;
    }

    public Observable<GiftSimplifiedList> getGiftSimplifiedList() {
        List<GiftSimplifiedBean> beans = new ArrayList<>();
        for (GiftCommonInfo info : mGifts.values()) {
            beans.add(GiftSimplifiedBean.of(info.getGiftID(), info.getName(), mType));
        }
        GiftSimplifiedList list = new GiftSimplifiedList();
        list.setType(mType);
        list.setList(beans);
        return Observable.just(list);
    }

    public void release() {
        // Only the callbacks go; the gifts and the loaded flag stay, so a later load with a cache
        // mode still gets them.
        mCallbacks.clear();
    }
}
