package com.vv51.mvbox.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's HTTP adapter the engine fetches pages and resources with, handed to the Weex engine at
 * start (VVApplication.initWeex). A page's host registers under the page's address to hear how
 * the request for the page went.
 */
public class WeexHttpAdapter implements IWXHttpAdapter {

    /** Told whether the request for the page failed. */
    public interface Callback {
        void onPageRequestResult(boolean failed);
    }

    private final Map<String, Callback> callbacks = new ConcurrentHashMap<>();

    public void registerCallback(String url, Callback callback) {
        callbacks.put(url, callback);
    }

    /** The page at url is gone: its callback is dropped. */
    public void cancelRequest(String url) {
        callbacks.remove(url);
    }
}
