/*
 * Plays media through an HTTP-backed default factory with no disk cache: the constructor calls
 * initCache, which builds only mDataSourceFactory. createSimpleCache does nothing, so mSimpleCache
 * stays null and the file, cache and header setup of the base class is skipped.
 */
package com.google.android.exoplayer2.player.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import appcontext.AppContextProvider;

public class LocalDataSource extends BasePlayerDataSource {

    public LocalDataSource() {
        initCache();
    }

    @Override
    protected void createSimpleCache() {

    }

    @Override
    protected void createDataSourceFactory() {
        mDataSourceFactory = new DefaultDataSourceFactory(AppContextProvider.getContext(), buildHttpDataSourceFactory());
    }

    @Override
    public MediaSource getMediaSource(Uri uri) {
        // Every URI, local or remote, goes through the same factory, checking whether to keep
        // loading every getReadHeadMaxSize bytes.
        return new ProgressiveMediaSource.Factory(mDataSourceFactory)
                .setContinueLoadingCheckIntervalBytes(getReadHeadMaxSize())
                .createMediaSource(MediaItem.fromUri(uri).buildUpon().setTag(uri).build());
    }

    @Override
    public void initCache() {
        createDataSourceFactory();
    }
}
