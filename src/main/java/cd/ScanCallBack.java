package cd;

import java.util.List;

/** Hears the storage manager's cache scan: the items with their sizes, on the main thread. */
public interface ScanCallBack {
    void onCacheItemsLoaded(List<dd.CacheItem> list);
}
