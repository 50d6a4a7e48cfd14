package com.vv51.mvbox.vvlive.webviewpage.handle;

import android.webkit.WebView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** viewClickThrough: the page sets whether clicks pass through its web view. Nothing in the app acts on it, so the page is answered that it was received. */
public class ViewClickThroughHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;
    private final WebView webView;

    public ViewClickThroughHandler(BaseFragmentActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        function.onCallBack(new JsonBuilder().success().build());
    }
}
