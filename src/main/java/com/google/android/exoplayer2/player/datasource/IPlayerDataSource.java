/*
 * Contract for a player data source: it configures HTTP interception and headers, sets up cache
 * limits and directory, builds media sources for URIs, and checks and preloads the heads of videos
 * in a background queue.
 */
package com.google.android.exoplayer2.player.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.LinkedList;

import okhttp3.Interceptor;

public interface IPlayerDataSource {

    void setUseInterceptor(boolean use);

    boolean isUseInterceptor();

    void setHttpInterceptor(Interceptor interceptor);

    void initCache();

    String getCacheDir();

    long getCacheMaxSize();

    int getReadHeadMaxSize();

    int getCacheHeadMaxSize();

    void startPreload(LinkedList<String> vUrls);

    void startPreload(String vUrl);

    void setReqHeader(String key, String value);

    MediaSource getMediaSource(Uri uri);

    boolean isCached(String uri);

    void preload(String url);

    void destroy();

    String getFrom();
}
