package com.vv51.mvbox.cache.config.clean;

import android.content.Context;

import com.vv51.mvbox.util.sharingactivity.ICacheCleaner;

/**
 * The web games' cache cleaner ("/cache_config/webGameCacheCleaner"): the tree keeps no web-game
 * cache and nothing calls it, so there is nothing to clear.
 */
public class WebGameCacheCleaner implements ICacheCleaner {

    @Override
    public void init(Context context) {
    }

    @Override
    public void clearCache(String param1, long param2, long param3) {
    }
}
