/*
 * Song cache tags; both constants report themselves as unique.
 */
package com.vv51.mvbox.cache;

import bd.CacheTagSpec;

public enum SongCacheTag implements CacheTagSpec {
    DOWNLOADED, CHORUS;

    @Override
    public boolean isUnique() {
        return true;
    }
}
