/*
 * Keeps a process-wide in-memory cache of keyed objects held by soft or weak references, with soft
 * holdings capped at 30 MiB by the byte counts callers report. addObject stores under mLock and
 * falls back to weak when room cannot be freed; getObject promotes live weak hits back to soft and
 * schedules a trim five seconds after the latest read. trimCache drops collected entries and
 * demotes soft entries idle for a minute to weak, running on a HandlerThread. A separate thread
 * drains the reference queue so entries whose referents the collector cleared leave the map.
 */
package com.vv51.mvbox.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.vv51.mvbox.vvbase.SHandler;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

public class MemoryCacheUtil {
    public static enum CacheLevel {
        /** 不缓存 */
        No,
        /** 软引用方式缓存 */
        Soft,
        /** 弱引用方式缓存 */
        Weak
    }

    /**
     * Wraps a value with its size in bytes; addObject uses getByteCount for the soft budget and
     * rejects values reporting zero or less.
     */
    public static abstract class CacheItem<T> {
        private T mValue;
        public CacheItem(T t) {
            mValue = t;
        }

        public T getValue2() {
            return mValue;
        }

        public abstract long getByteCount();
    }

    public static class BitmapCacheItem extends CacheItem<Bitmap> {

        public BitmapCacheItem(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public long getByteCount() {
            Bitmap bitmap = getValue2();
            if (bitmap == null) {
                // A null bitmap reports 0 bytes, which addObject rejects.
                return 0;
            }
            return bitmap.getByteCount();
        }
    }

    /**
     * Message code for the delayed trim; msg.obj carries the clearAll flag, and null means false.
     */
    private final int MSG_CLEAR                             = 6787;
    /** 软引用超时时长，1分钟 */
    private final long mSoftLifetimeMs                      = 60000;
    /** 仍有软引用缓存时再次清理的延迟时长，1分钟 */
    private final long mWeakLifetimeMs                      = 60000;
    /** 延迟清理时长，5秒 */
    private final long mClearDelayMs                        = 5000;
    /** 默认软引用对象最大缓存30M */
    private long mMaxSoftBytes                              = 30 * 1024 * 1024;
    /**
     * Set at the end of the constructor so destroyInstance can tell whether the singleton ever
     * existed; reading it does not load InstanceHolder.
     */
    private static volatile boolean sInitialized            = false;
    private Logger mLogger                                  = Logger.getLogger(MemoryCacheUtil.class);
    private CacheDaemonThread mDaemonThread;
    private HandlerThread mWorkThread;
    private SHandler mHandler;
    /**
     * Maps each key to its entry; every read or write of this map happens while holding mLock.
     */
    private HashMap<String, CacheEntry<Object>> mCache      = new HashMap<>();
    /**
     * Monitor for all cache state; it is reentrant, so trimCache and getSoftCacheSize can run from
     * methods that already hold it.
     */
    private final Object[] mLock                            = new Object[]{};

    /**
     * Lazy holder: the instance and its two threads are created on the first access to INSTANCE.
     */
    private static class InstanceHolder {
        private final static MemoryCacheUtil INSTANCE = new MemoryCacheUtil() ;
    }

    /**
     * Blocks on the shared ReferenceQueue, which receives soft and weak entries after the
     * collector clears their referents, and removes each such entry from the map.
     */
    private static class CacheDaemonThread extends Thread {
        private AtomicBoolean mRunning = new AtomicBoolean(true);
        private ReferenceQueue<Object> mReferenceQueue = new ReferenceQueue<>();

        CacheDaemonThread(String name) {
            super(name);
        }

        ReferenceQueue<Object> getQueue() {
            return mReferenceQueue;
        }

        synchronized void stopThread() {
            mRunning.set(false);
            // The interrupt wakes the blocked remove(); the caught InterruptedException is logged,
            // and the loop then sees the cleared flag and exits.
            this.interrupt();
        }

        @Override
        public void run() {
            mRunning.set(true);
            do {
                try {
                    Reference<? extends Object> ref = mReferenceQueue.remove();
                    if (ref instanceof CacheEntry) {
                        synchronized (InstanceHolder.INSTANCE.mLock) {
                            InstanceHolder.INSTANCE.mLogger.debug("MemoryCacheDaemonThread#run() a cache to recover key = %s", ((CacheEntry) ref).getKey());
                            // Identity check: the key may already map to a newer entry, which must
                            // stay.
                            if (InstanceHolder.INSTANCE.mCache.get(((CacheEntry) ref).getKey()) == ref) {
                                InstanceHolder.INSTANCE.mCache.remove(((CacheEntry) ref).getKey());
                            }
                            InstanceHolder.INSTANCE.mLogger.debug("MemoryCacheDaemonThread#run() object cache size = %d", InstanceHolder.INSTANCE.mCache.size());
                        }
                    }
                } catch (InterruptedException e) {
                    InstanceHolder.INSTANCE.mLogger.error(e, "MemoryCacheDaemonThread#run()");
                }
            } while (mRunning.get());
        }
    }

    /**
     * Common view of soft and weak entries so the map can hold both; getSize is the byte count
     * given at insert time, not a measured one.
     */
    private interface CacheEntry<T> {
        /**
         * 刷新存取时间
         */
        void refreshAccessTime();

        long getAccessTime();

        long getSize();

        CacheLevel getLevel();

        T get();

        void clear();

        String getKey();
    }


    /** 软引用缓存类型 */
    private static class SoftCacheEntry<T> extends SoftReference<T> implements CacheEntry {
        private long mSize;
        private long mAccessTime;
        private String mKey;

        SoftCacheEntry(String key, T t, long size, ReferenceQueue<? super T> queue) {
            super(t, queue);
            mKey = key;
            mSize = size;
            refreshAccessTime();
        }

        @Override
        public void refreshAccessTime() {
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // idle ages stay correct.
            mAccessTime = SystemClock.elapsedRealtime();
        }

        @Override
        public long getAccessTime() {
            return mAccessTime;
        }

        @Override
        public long getSize() {
            return mSize;
        }

        @Override
        public CacheLevel getLevel() {
            return CacheLevel.Soft;
        }

        @Override
        public T get() {
            return super.get();
        }

        @Override
        public void clear() {
            super.clear();
        }

        @Override
        public String getKey() {
            return mKey;
        }
    }

    /** 弱引用缓存类型 */
    private static class WeakCacheEntry<T> extends WeakReference<T> implements CacheEntry {
        private long mSize;
        private long mAccessTime;
        private String mKey;

        public WeakCacheEntry(String key, T t, long size, ReferenceQueue<? super T> rq) {
            super(t, rq);
            mKey = key;
            mSize = size;
            refreshAccessTime();
        }

        @Override
        public void refreshAccessTime() {
            mAccessTime = SystemClock.elapsedRealtime();
        }

        @Override
        public long getAccessTime() {
            return mAccessTime;
        }

        @Override
        public long getSize() {
            return mSize;
        }

        @Override
        public CacheLevel getLevel() {
            return CacheLevel.Weak;
        }

        @Override
        public T get() {
            return super.get();
        }

        @Override
        public void clear() {
            super.clear();
        }

        @Override
        public String getKey() {
            return mKey;
        }
    }

    /**
     * Re-wraps a still-live weak value as a soft entry under the same key. The local keeps the
     * value reachable during the swap. Nothing happens if the key was removed meanwhile or the
     * soft budget has no room for the value.
     */
    private void promoteToSoft(WeakCacheEntry<Object> cacheEntry) {
        Object t = cacheEntry.get();
        if (t == null) {
            return;
        }
        String key = cacheEntry.getKey();
        synchronized (mLock) {
            // Holding mLock across the check and the swap keeps the reference thread or a trim
            // from changing the key in between.
            if (mCache.containsKey(key) && reserveMemory(cacheEntry.getSize())) {
                mCache.remove(key);
                mCache.put(key, new SoftCacheEntry<>(key, t, cacheEntry.getSize(), mDaemonThread.getQueue()));
                // Clearing a reference by hand does not enqueue it, so the reference thread never
                // removes the new soft entry on this one's behalf.
                cacheEntry.clear();
            }
        }
    }

    private boolean reserveMemory(long needSize) {
        // Example: 28 MiB held softly plus 4 MiB needed exceeds 30 MiB, so idle soft entries are
        // demoted; if that frees 5 MiB, 23 + 4 fits and this returns true.
        if ( getSoftCacheSize() + needSize > mMaxSoftBytes) {
            trimCache(false);

            if (getSoftCacheSize() + needSize > mMaxSoftBytes) {
                return false;
            }
        }
        return true;
    }

    /** 销毁 */
    public static void destroyInstance() {
        // Skipped when the singleton was never built, so no threads are created just to be
        // stopped.
        if (sInitialized) {
            InstanceHolder.INSTANCE.mDaemonThread.stopThread();
            InstanceHolder.INSTANCE.mHandler.destroy();
            InstanceHolder.INSTANCE.mWorkThread.quit();
            synchronized (InstanceHolder.INSTANCE.mLock) {
                Iterator<Map.Entry<String, CacheEntry<Object>>> iterator = InstanceHolder.INSTANCE.mCache.entrySet().iterator();
                Map.Entry<String , CacheEntry<Object>> entry;
                while (iterator.hasNext()) {
                    entry = iterator.next();
                    entry.getValue().clear();
                    iterator.remove();
                }
            }
            InstanceHolder.INSTANCE.mLogger.info("destroy");
        }
    }

    /**
     * Sums the stored sizes of soft entries in a full pass over the map on each call, whether or
     * not their referents are still alive.
     */
    private long getSoftCacheSize() {
        synchronized (mLock) {
            long size = 0;
            Iterator<Map.Entry<String, CacheEntry<Object>>> iterator = mCache.entrySet().iterator();
            Map.Entry<String , CacheEntry<Object>> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                CacheEntry<Object> cacheEntry = entry.getValue();
                if (cacheEntry.getLevel() == CacheLevel.Soft) {
                    size += cacheEntry.getSize();
                }
            }
            return size;
        }
    }

    public static MemoryCacheUtil getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void runTrimCache(boolean clearAll) {
        trimCache(clearAll);
    }

    /**
     * 添加对象缓存
     * @param key 缓存标识
     * @param object 缓存数据
     * @param cacheLevel 对象缓存级别
     */
    public void addObject(String key, CacheItem object, CacheLevel cacheLevel) {
        // Null wrappers, null values and sizes of zero or less are ignored without touching any
        // existing entry for the key.
        if (object == null) {
            return;
        }
        Object obj = object.getValue2();
        if (obj == null) {
            return;
        }
        long size = object.getByteCount();
        if (size <= 0) {
            mLogger.warn("addObjectToCache object byte count <= 0");
            return;
        }
        if (cacheLevel == null) {
            cacheLevel = CacheLevel.No;
        }
        mLogger.debug("addObjectToCache key = %s, CacheLevel = %s" ,key ,cacheLevel.name() );
        synchronized (mLock) {
            // Any previous entry for the key is cleared and removed first, so a level of No
            // removes the key without storing anything.
            if (mCache.containsKey(key)) {
                CacheEntry<Object> cacheEntry = mCache.get(key);
                cacheEntry.clear();
                mCache.remove(key);
            }

            // reserveMemory may demote idle soft entries to make room before this falls back to
            // weak.
            if (cacheLevel == CacheLevel.Soft && !reserveMemory(size)) {
                //内存不足时降低级别
                mLogger.debug("addObjectToCache cache memory low need size = %d", size);
                cacheLevel = CacheLevel.Weak;
            }

            if (cacheLevel == CacheLevel.Soft) {
                mCache.put(key, new SoftCacheEntry<>(key, obj, size, mDaemonThread.getQueue()));
            } else if (cacheLevel == CacheLevel.Weak) {
                mCache.put(key, new WeakCacheEntry<>(key, obj, size, mDaemonThread.getQueue()));
            }
            mLogger.debug("addObjectToCache cache size = %d" ,mCache.size());
        }

    }

    /**
     * 清理内存，软引用降为弱引用方式缓存
     * @param clearAll 是否全部清理掉
     * @return 剩余待清理数量
     */
    public int trimCache(boolean clearAll) {
        synchronized (mLock) {
            if (mCache.size() == 0) {
                return 0;
            }

            // Counts the soft entries seen; minus those demoted, it gives the soft entries still
            // left, which the handler uses to schedule a follow-up.
            int leftSoftNum = 0;
            LinkedList<WeakCacheEntry<Object>> weakCacheLinkedList = new LinkedList<>();
            Iterator<Map.Entry<String, CacheEntry<Object>>> iterator = mCache.entrySet().iterator();
            Map.Entry<String , CacheEntry<Object>> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                String key = entry.getKey();
                CacheEntry<Object> cacheEntry = entry.getValue();
                Object obj = cacheEntry.get();

                // Entries whose referent is gone are dropped here, whatever their level.
                if (obj == null) {
                    mLogger.debug("clearCache a cache reference is null key = %s" ,key);
                    iterator.remove();
                } else {
                    CacheLevel cacheLevel = cacheEntry.getLevel();
                    if (cacheLevel == CacheLevel.Soft) {
                        leftSoftNum++;
                        cacheEntry.getSize();
                        long t = SystemClock.elapsedRealtime() - cacheEntry.getAccessTime();
                        // Without clearAll, soft entries read within the last minute stay soft.
                        if (!clearAll && t < mSoftLifetimeMs) {
                            continue;
                        }
                        // The local holds the value strongly while the weak replacement is built,
                        // since clear() drops the soft entry's referent.
                        Object object = cacheEntry.get();
                        cacheEntry.clear();
                        WeakCacheEntry<Object> weakCacheEntry = new WeakCacheEntry<>(key, object, cacheEntry.getSize(), mDaemonThread.getQueue());
                        weakCacheLinkedList.add(weakCacheEntry);
                        // Demoted entries are removed now and re-added after the loop, because
                        // putting into the map while iterating it would throw
                        // ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }

            int size = weakCacheLinkedList.size();
            if (size > 0) {
                for (WeakCacheEntry<Object> cacheEntry : weakCacheLinkedList) {
                    // A value collected after its local went out of scope is not re-added, so its
                    // key disappears.
                    if (cacheEntry.get() != null) {
                        mCache.put(cacheEntry.getKey(), cacheEntry);
                    }
                }
                weakCacheLinkedList.clear();
            }
            // Example: three soft entries, one idle for 90 seconds, with clearAll false:
            // leftSoftNum is 3, one entry is demoted, and 2 is returned.
            return leftSoftNum - size;
        }
    }

    public void postClearCache() {
        postClearCache(true);
    }

    public void postClearCache(boolean clearAll) {
        // Runs on the work thread; the no-argument form passes true, which demotes every soft
        // entry.
        mHandler.post(() -> runTrimCache(clearAll));
    }

    /**
     * 获取指定key缓存数据
     * @param key 缓存标识
     * @return 对应数据
     */
    public <T> T getObject(String key) {
        // Each read restarts a five-second timer, so the idle-based trim runs only after reads
        // pause; it also cancels any pending one-minute follow-up.
        mHandler.removeMessages(MSG_CLEAR);
        mHandler.sendEmptyMessageDelayed(MSG_CLEAR, mClearDelayMs);
        synchronized (mLock) {
            if (mCache.containsKey(key)) {
                CacheEntry<Object> cacheEntry = mCache.get(key);
                Object object = null;
                try {
                    object = cacheEntry.get();
                } catch (Exception e) {
                    mLogger.error(e, "getObject");
                }
                if (object != null) {

                    if (cacheEntry.getLevel() == CacheLevel.Weak) {
                        // A weak hit moves back to soft when the budget allows; otherwise it stays
                        // weak.
                        promoteToSoft((WeakCacheEntry<Object>) cacheEntry);
                    }
                    // For a promoted hit this touches the replaced weak entry; the new soft entry
                    // took its access time when it was built.
                    cacheEntry.refreshAccessTime();
                }
                //返回对应泛型对象
                return (T) object;
            }
            return null;
        }
    }

    private MemoryCacheUtil() {
        mDaemonThread = new CacheDaemonThread("VVMemoryCacheThread");
        mDaemonThread.setDaemon(false);
        mDaemonThread.start();

        mWorkThread = new HandlerThread("VVMemoryCacheWorkThread");
        mWorkThread.start();
        mHandler = new SHandler(mWorkThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_CLEAR) {
                    boolean all;
                    if (msg.obj != null) {
                        all = (Boolean) msg.obj;
                    } else {
                        all = false;
                    }
                    // A timer message from getObject carries no obj, so it trims with clearAll
                    // false.
                    int left = trimCache(all);
                    // While soft entries remain, another trim is scheduled after a minute with
                    // clearAll true, demoting all of them to weak regardless of age.
                    if (left > 0) {
                        mHandler.removeMessages(MSG_CLEAR);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CLEAR, true), mWeakLifetimeMs);
                    }
                }
                return true;
            }
        });

        sInitialized = true;
        mLogger.info("create");
    }
}
