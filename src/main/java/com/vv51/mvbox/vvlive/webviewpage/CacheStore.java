package com.vv51.mvbox.vvlive.webviewpage;

import v40.SharedCache;

/**
 * The values a web page cached for the page it opens, under keys ending in the page's type number
 * (see OpenCachedPageHandler). refresh and finish run once that page has opened.
 */
public class CacheStore {
    private static final String[] KEYS = {"data_key_cache_url", "data_key_cache_need_message",
            "data_key_cache_target_userid", "data_key_cache_target_user_name",
            "data_key_cache_share_userid", "data_key_cache_shareusername"};
    private final int type;

    public CacheStore(int type) {
        this.type = type;
    }

    /** The opened page reads its values itself: nothing is reloaded here. */
    public void refresh() {
    }

    /** Drops this type's values: the page they were kept for has opened. */
    public void finish() {
        for (String key : KEYS) {
            SharedCache.put(key + type, null);
        }
    }
}
