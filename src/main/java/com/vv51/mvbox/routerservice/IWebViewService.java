package com.vv51.mvbox.routerservice;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Sets up a web view of the app (its cache in the given folder, up to the given size). */
public interface IWebViewService extends IProvider {
    void setupWebViewCache(WebView webView, String cacheDirPath, long maxSize);
}
