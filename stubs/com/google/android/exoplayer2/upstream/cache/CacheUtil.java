// Stand-in for ExoPlayer's upstream.cache.CacheUtil (removed in ExoPlayer 2.12; only 2.19.1 is
// served). The program calls the old cache(DataSpec, Cache, DataSource, listener, isCanceled);
// this hands on to 2.19.1's CacheWriter, which reads the range from upstream through a
// CacheDataSource and writes it into the cache, blocking until done.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {
    private CacheUtil() {
    }

    public static void cache(DataSpec dataSpec, Cache cache, DataSource upstream,
                             CacheWriter.ProgressListener progressListener, AtomicBoolean isCanceled) throws IOException {
        if (isCanceled != null && isCanceled.get()) {
            return;
        }
        new CacheWriter(new CacheDataSource(cache, upstream), dataSpec, null, progressListener).cache();
    }
}
