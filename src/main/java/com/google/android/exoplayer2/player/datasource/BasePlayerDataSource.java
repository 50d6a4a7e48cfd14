/*
 * Plays and pre-caches progressive video: initCache builds an LRU disk cache under the storage
 * path, then HTTP, file and cache-backed data source factories on top of it. getMediaSource routes
 * local-file URIs to the file factory and all others through the cache. startPreload puts URLs on
 * a concurrent queue that one background worker drains, fetching only the head of each video into
 * the cache so playback can start from disk. Cache keys drop a trailing "?uuid=" part, so the same
 * video fetched under different uuids shares one cache entry.
 */
package com.google.android.exoplayer2.player.datasource;

import android.net.Uri;

import ca.AlbumCompileContract;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.vv51.base.util.KRoomVideoLocalTable;
import com.vv51.base.util.StringUtils;

import analytics.Analytics;

import logging.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import appcontext.AppContextProvider;

public class BasePlayerDataSource implements IPlayerDataSource {

    protected static final String APP_NAME = "DemoApp";
    public static final String CACHE_PARENT = "exoplayer";
    public static final String CACHEDIR_NAME = "smallVideoCache";
    /**
     * 最大缓存视频大小
     */
    protected static final int CACHE_MAXSIZE = 1024 * 1024 * 512;
    /**
     * 缓存预取文件大小
     */
    protected static final int CACHE_HEAD_MAXSIZE = 1024 * 256;
    /**
     * 加载头大小
     */
    protected static final int READ_HEAD_MAXSIZE = 1024 * 200;

    public static final int FROM_DEFAULT = 0x00;

    protected Logger mLog = Logger.create(BasePlayerDataSource.class);
    protected SimpleCache mSimpleCache = null;
    protected DataSource.Factory mCachedDataSourceFactory = null;
    protected DataSource.Factory mDataSourceFactory = null;
    // The HTTP factory under mDataSourceFactory, which sends mReqHeaders with each request.
    private HttpDataSource.Factory mHttpDataSourceFactory;
    /**
     * Holds every header set so far, because each call to setReqHeader hands the whole map to the
     * HTTP factory as its default request properties.
     */
    private final Map<String, String> mReqHeaders = new HashMap<>();
    protected DataSource.Factory mFileDataSource = null;
    protected DataSource mCacheDataSource = null;

    protected File mCacheFile = null;
    /**
     * Volatile because the worker thread writes it and caller threads read it to decide whether to
     * submit another worker.
     */
    protected volatile boolean mPreload = false;
    /**
     * Shared between the callers of startPreload, which add URLs, and the worker, which polls
     * them.
     */
    protected ConcurrentLinkedQueue<String> mHttpReqUrls = new ConcurrentLinkedQueue<>();
    protected ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private Interceptor mHttpInterceptor;
    private boolean mUseHttpInterceptor = true;


    //相同视频不同的uuid会被缓存两次。需要自定义缓存key
    private CacheKeyFactory mCacheKeyFactory = new CacheKeyFactory() {


        private String generateKey(Uri uri) {
            String urlString = uri.toString();
            int i = urlString.lastIndexOf("?uuid=");
            if (i != -1) {
                urlString = urlString.substring(0, i);
            }
            return urlString;
        }

        @Override
        public String buildCacheKey(DataSpec dataSpec) {
            // An explicit key on the DataSpec wins over the one derived from the URI.
            return (dataSpec.key != null) ? dataSpec.key : generateKey(dataSpec.uri);
        }
    };

    /**
     * Needs mDataSourceFactory already built, since setReqHeader ignores the header until then.
     */
    private void addReqHeaders() {
        if (mDataSourceFactory != null) {
            try {
                setReqHeader("X-PLATFORM", "Android");
            } catch (Exception e) {
                mLog.error("add RequestProperty error !");
            }
        }
    }

    private void addAllList(LinkedList<String> urlList) {
        mHttpReqUrls.addAll(urlList);
    }

    private void addUrl(String url) {
        mHttpReqUrls.add(url);
    }

    protected HttpDataSource.Factory buildHttpDataSourceFactory() {
        String userAgent = Util.getUserAgent(AppContextProvider.getContext(), APP_NAME);
        return new OkHttpDataSourceFactory(getHttpClient(), userAgent);
    }

    @Override
    public void setUseInterceptor(boolean use) {
        mUseHttpInterceptor = use;
    }

    @Override
    public boolean isUseInterceptor() {
        return mUseHttpInterceptor;
    }

    @Override
    public void setHttpInterceptor(Interceptor interceptor) {
        mHttpInterceptor = interceptor;
    }

    /**
     * Returns the interceptor only while interception is enabled; getHttpClient reads this once
     * when the client is built, so both setters must be called before initCache to have any
     * effect.
     */
    public Interceptor getHttpInterceptor() {
        if (mUseHttpInterceptor) {
            if (mHttpInterceptor != null) {
                return mHttpInterceptor;
            }
        }
        return null;
    }


    /**
     * Sets 60 s connect, read and write timeouts and a dispatcher allowing 10 requests per host
     * and 64 overall; if building throws, the error is logged and null is returned.
     */
    private OkHttpClient getHttpClient() {
        try {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .eventListenerFactory(AlbumCompileContract.EVENT_LISTENER_FACTORY);

            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(10);
            dispatcher.setMaxRequests(64);
            builder.dispatcher(dispatcher);
            if (null != getHttpInterceptor()) {
                builder.addInterceptor(getHttpInterceptor());
            }
            return builder.build();
        } catch (Exception e) {
            mLog.error(Logger.getStackTraceString(new Throwable()));
            return null;
        }
    }

    /**
     * FLAG_IGNORE_CACHE_ON_ERROR makes a read fall back to the upstream factory when the cache
     * fails; the custom key factory makes reads find entries written by preload.
     */
    protected CacheDataSource.Factory buildReadOnlyCacheDataSource(DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheKeyFactory(mCacheKeyFactory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    private FileDataSource.Factory buildFileDataSourceFactory() {
        return new FileDataSource.Factory();
    }

    protected void createDataSourceFactory() {
        // mHttpDataSourceFactory is assigned here, before addReqHeaders runs, because setReqHeader
        // pushes headers into it.
        mDataSourceFactory = new DefaultDataSourceFactory(AppContextProvider.getContext(), mHttpDataSourceFactory = buildHttpDataSourceFactory());
        mFileDataSource = new DefaultDataSourceFactory(AppContextProvider.getContext(), buildFileDataSourceFactory());
        addReqHeaders();
        // Uses mSimpleCache, so createSimpleCache must run first, as initCache does.
        mCachedDataSourceFactory = buildReadOnlyCacheDataSource(mDataSourceFactory, mSimpleCache);
        // A plain upstream source, not cache-backed; preload passes it to CacheUtil, which writes
        // what it reads into mSimpleCache.
        mCacheDataSource = mDataSourceFactory.createDataSource();
    }

    protected void createSimpleCache() {
        // Only the first call builds the cache, capped at getCacheMaxSize bytes (512 MiB here)
        // with least recently used entries evicted first.
        if (mSimpleCache == null) {
            File cacheDirFile = getExoPlayerCacheFile();
            if (cacheDirFile != null) {
                mCacheFile = new File(cacheDirFile.getAbsolutePath(), getCacheDir());
                mSimpleCache = new SimpleCache(mCacheFile, new LeastRecentlyUsedCacheEvictor(getCacheMaxSize()));
            }
        }
    }

    /**
     * Resolves "<storage path>/exoplayer" and creates it if missing; failures are only logged, so
     * the returned directory may not exist.
     */
    private File getExoPlayerCacheFile() {
        File cacheDirFile = null;
        try {
            cacheDirFile = new File(KRoomVideoLocalTable.getStoragePath() + File.separator + CACHE_PARENT);
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }
        } catch (Exception e) {
            mLog.error(Logger.getStackTraceString(new Throwable()));
        }

        return cacheDirFile;
    }

    @Override
    public void initCache() {
        createSimpleCache();
        createDataSourceFactory();
        mLog.info("ubexoplayer cache file:" + (mCacheFile != null ? mCacheFile.getAbsolutePath() : null));
    }

    @Override
    public void startPreload(LinkedList<String> vUrls) {
        if (vUrls != null) {
            addAllList(vUrls);
            discardQueueRedundancy();
        }
        if (!mPreload) {
            mExecutorService.execute(new MyRunnable());
        }
    }

    @Override
    public void startPreload(String vUrl) {
        if (!StringUtils.isEmpty(vUrl)) {
            addUrl(vUrl);
            discardQueueRedundancy();
        }
        if (!mPreload) {
            mExecutorService.execute(new MyRunnable());
        }
    }

    // Hook for subclasses to trim the pending preload queue.
    protected void discardQueueRedundancy() {

    }

    @Override
    public MediaSource getMediaSource(Uri uri) {
        // Local files are read directly with no cache; every other URI goes through the cache,
        // checking whether to keep loading every 200 KiB (204,800 bytes).
        if (Util.isLocalFileUri(uri)) {
            return new ProgressiveMediaSource.Factory(mFileDataSource)
                    .setContinueLoadingCheckIntervalBytes(getReadHeadMaxSize())
                    .createMediaSource(MediaItem.fromUri(uri).buildUpon().setTag(uri).build());
        }
        return new ProgressiveMediaSource.Factory(mCachedDataSourceFactory)
                .setContinueLoadingCheckIntervalBytes(getReadHeadMaxSize())
                .createMediaSource(MediaItem.fromUri(uri).buildUpon().setTag(uri).build());
    }

    @Override
    public boolean isCached(String uri) {
        // A head size of -1 means the whole file, read as Long.MAX_VALUE; with 262,144 the range
        // checked is the first 256 KiB.
        long length = getCacheHeadMaxSize();
        if (length == -1) {
            length = Long.MAX_VALUE;
        }
        DataSpec dataSpec = new DataSpec(Uri.parse(uri), 0, length, null);
        long bytesCached = mSimpleCache.getCachedLength(mCacheKeyFactory.buildCacheKey(dataSpec), 0, length);
        // True when the whole range is cached or when any bytes of it are, so a partly fetched
        // head counts as cached. Needs mSimpleCache from initCache.
        return mSimpleCache.isCached(mCacheKeyFactory.buildCacheKey(dataSpec), 0, length) || bytesCached > 0;
    }

    @Override
    public void preload(String uri) {
        // Fetches only the first getCacheHeadMaxSize bytes under the uuid-stripped key, skipping
        // URLs already counted as cached; errors are logged and swallowed so the worker goes on to
        // the next URL.
        DataSpec dataSpec = new DataSpec(Uri.parse(uri), 0, getCacheHeadMaxSize(), null);
        if (isCached(uri)) {
            mLog.info("cache finshed " + uri);
            return;
        }
        try {
            long startTime = System.currentTimeMillis();
            CacheUtil.cache(new DataSpec(dataSpec.uri, 0, getCacheHeadMaxSize(), mCacheKeyFactory.buildCacheKey(dataSpec)),
                    mSimpleCache, mCacheDataSource, null, null);
            reportCacheTime(uri, startTime);
            mLog.info("cache end " + uri);
        } catch (Exception e) {
            mLog.error("preload " + Logger.getStackTraceString(e));
        }
    }

    /**
     * Sends the milliseconds spent in CacheUtil.cache, with the URL and the getFrom tag, to
     * Analytics.report.
     */
    private void reportCacheTime(String url, long startTime) {
        Map<String, String> map = new HashMap<>();
        Map<String, Long> mapv = new HashMap<>();

        mapv.put("cachetime", System.currentTimeMillis() - startTime);

        map.put("url", url);
        map.put("from", getFrom());
        Analytics.report(map, mapv);
    }

    /**
     * Shuts the executor down, releases the disk cache and drops queued URLs.
     */
    @Override
    public void destroy() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        if (mSimpleCache != null) {
            mSimpleCache.release();
        }
        if (mHttpReqUrls != null) {
            mHttpReqUrls.clear();
        }
    }

    @Override
    public void setReqHeader(String key, String value) {
        // Ignored until createDataSourceFactory has run; a repeated key replaces its earlier
        // value.
        if (mDataSourceFactory != null) {
            mReqHeaders.put(key, value);
            mHttpDataSourceFactory.setDefaultRequestProperties(mReqHeaders);
        }
    }

    @Override
    public int getReadHeadMaxSize() {
        return READ_HEAD_MAXSIZE;
    }

    @Override
    public int getCacheHeadMaxSize() {
        return CACHE_HEAD_MAXSIZE;
    }

    @Override
    public String getCacheDir() {
        return CACHEDIR_NAME;
    }

    @Override
    public long getCacheMaxSize() {
        return CACHE_MAXSIZE;
    }

    /**
     * Tag sent with each cache-time report; subclasses override it along with the size and
     * directory getters.
     */
    @Override
    public String getFrom() {
        return "smallVideo";
    }

    /**
     * The outer loop checks the queue again after clearing mPreload, so URLs queued while the flag
     * was still true get drained rather than left waiting.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            do {
                mPreload = true;
                while (!mHttpReqUrls.isEmpty()) {
                    preload(mHttpReqUrls.poll());
                }
                mPreload = false;
            } while (!mHttpReqUrls.isEmpty());
        }
    }
}
