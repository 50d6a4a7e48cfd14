/*
 * Plugs an OkHttp client into Glide so that image downloads keyed by GlideUrl go through it.
 * registerComponents builds the client with fixed timeouts, a bounded dispatcher, a connection
 * pool, an event-listener factory and HeaderInterceptor. It then replaces Glide's
 * GlideUrl-to-InputStream loader with one backed by that client. Each request then passes through
 * HeaderInterceptor, which turns off response storing and attaches ID and token headers read from
 * the NetManager singleton when the request is made.
 */
package com.vv51.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pa.AvIdProvider;

import com.vv51.mvbox.net.NetManager;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 提供Okhttp对Glide图片加载的支持
 */
public class OkHttpModule extends com.bumptech.glide.module.AppGlideModule {

    public static class HeaderInterceptor implements Interceptor {
        /**
         * Falls back to an empty string because OkHttp rejects a null header value, so a missing
         * token sends an empty X-TOKEN header instead of failing the image request.
         */
        private String getToken() {
            String result = NetManager.getInstance().getToken();
            if (result == null) {
                result = "";
            }
            return result;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originRequest = chain.request();
            Request.Builder newRequest = originRequest.newBuilder();
            // no-store tells caches, including any OkHttp cache, not to keep this response.
            newRequest.cacheControl(new CacheControl.Builder().noStore().build());
            // These values are read on every request rather than once, so a changed ID or token
            // applies to the next image request.
            newRequest.addHeader("X-CID", NetManager.getInstance().getXcid());
            newRequest.addHeader("X-TOKEN", getToken());
            NetManager.getInstance().addCommonHeaders(newRequest);
            return chain.proceed(newRequest.build());
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Glide calls this once while it initialises, so the single client built here, with its
        // pool and dispatcher, serves all GlideUrl loads.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // Connecting may take up to 60 s, and each read or write may stall up to 120 s before the
        // call fails.
        okHttpClient.connectTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.readTimeout(120, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(120, TimeUnit.SECONDS);

        // At most 64 calls run at once and at most 10 to any one host; further calls wait in the
        // dispatcher's queue.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(10);
        dispatcher.setMaxRequests(64);
        okHttpClient.dispatcher(dispatcher);
        // Keeps up to 10 idle connections, each closed after 5 minutes unused.
        okHttpClient.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
        // Added as an application interceptor, so it runs once per call, before OkHttp's own
        // redirect and retry handling.
        okHttpClient.interceptors().add(new HeaderInterceptor());
        okHttpClient.eventListenerFactory(AvIdProvider.FACTORY);
        // replace drops Glide's default loaders for this model and data pair, so every GlideUrl is
        // fetched through this client.
        registry.replace(
                GlideUrl.class,
                InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient.build()));
    }
}
