package com.vv51.mvbox.home.gift;

import com.vv51.mvbox.repository.entities.GiftInfoBean;

import java.util.List;

/** Hears how loading the gift list (IGiftManager.getGiftList, startSyncGift) went; each method is optional. */
public interface GiftListCallback {

    default void onLoadSuccess(List<GiftInfoBean> list) {
    }

    default void onLoadFailed(Throwable throwable) {
    }

    default void onLoadFinished() {
    }
}
