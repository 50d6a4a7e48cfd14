package com.vv51.mvbox.cachemanager.manual;

/** The caches the storage manager lists for the user to clear by hand. */
public enum ManualCacheItemType {
    CACHE, MATERIAL, GIFT
}
