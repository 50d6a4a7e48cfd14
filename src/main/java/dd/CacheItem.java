package dd;

import com.vv51.mvbox.cachemanager.manual.ManualCacheItemType;

/** A row of the storage manager: a kind of cache and its size when last scanned. */
public class CacheItem {
    private final ManualCacheItemType type;
    private final ManualCache cache;
    private long size;

    public CacheItem(ManualCacheItemType type, ManualCache cache) {
        this.type = type;
        this.cache = cache;
    }

    public ManualCacheItemType getType() {
        return type;
    }

    public ManualCache getCache() {
        return cache;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
