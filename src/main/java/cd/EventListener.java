/*
 * start scans on a new "cache-scan" thread. It builds three CacheItems (app cache, small video
 * materials and gift files), each a ManualCache over its folders, and sets each item's size from
 * its cache. It then posts the list to the main looper, where the callback gets it. Each start
 * call is a separate scan with its own callback call.
 */
package cd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.cachemanager.manual.ManualCacheItemType;
import com.vv51.mvbox.gift.engine.GiftEngine;
import com.vv51.mvbox.vvbase.PathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dd.CacheItem;
import dd.ManualCache;
import storage.SdCardConfigNames;

/**
 * The storage manager's scan: the app's cache folders, the small video materials and the gift
 * animations (which folders each item holds is a guess from the names), sized on a background
 * thread and handed to the callback on the main thread.
 */
public class EventListener {
    private final ScanCallBack callBack;

    public EventListener(ScanCallBack callBack) {
        this.callBack = callBack;
    }

    public void start() {
        new Thread(() -> {
            List<CacheItem> items = new ArrayList<>();
            items.add(new CacheItem(ManualCacheItemType.CACHE, new ManualCache(cacheFolders())));
            items.add(new CacheItem(ManualCacheItemType.MATERIAL,
                    new ManualCache(Arrays.asList(SdCardConfigNames.Preferred.SMALL_VIDEO_DIR.getFile()))));
            items.add(new CacheItem(ManualCacheItemType.GIFT, new ManualCache(Arrays.asList(
                    new File(GiftEngine.getInstance().getGiftResDirPath()),
                    new File(GiftEngine.getInstance().getExtendPacketDir()),
                    new File(GiftEngine.getInstance().getGiftImgDirPath())))));
            for (CacheItem item : items) {
                // Sizing walks the folders on disk, which is why it runs here and not on the main
                // thread.
                item.setSize(item.getCache().getSize());
            }
            // The list is not touched after posting, so the callback can own it.
            new Handler(Looper.getMainLooper()).post(() -> callBack.onCacheItemsLoaded(items));
        }, "cache-scan").start();
    }

    private static List<File> cacheFolders() {
        Context context = VVApplication.getApplicationLike();
        List<File> folders = new ArrayList<>();
        folders.add(context.getCacheDir());
        String external = PathHelper.getCacheFolder(context);
        // The external cache folder is added only when its path is non-empty and differs from the
        // internal one. If PathHelper returns the internal cache path itself, that folder is
        // counted once.
        if (external != null && !external.isEmpty() && !new File(external).equals(context.getCacheDir())) {
            folders.add(new File(external));
        }
        return folders;
    }
}
