package com.vv51.mvbox.util.widget;

import com.vv51.mvbox.repository.entities.GiftInfoBean;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/** The gifts fetched one by one (by id) while the gift list did not know them, kept for the process's life. */
public final class GiftInfoCache {

    private static final GiftInfoCache INSTANCE = new GiftInfoCache();

    private final Map<Long, GiftInfoBean> gifts = new ConcurrentHashMap<>();

    private GiftInfoCache() {
    }

    public static GiftInfoCache getInstance() {
        return INSTANCE;
    }

    /** The gift of that id, or null when none was kept. */
    public GiftInfoBean get(long giftId) {
        return gifts.get(giftId);
    }

    public void put(GiftInfoBean gift) {
        if (gift != null) {
            gifts.put(gift.getGiftId(), gift);
        }
    }
}
