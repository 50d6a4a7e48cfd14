package com.vv51.mvbox.vvlive.vvbase.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * The client of a BridgeWebView: yy://return/ addresses carry the page's answers, other yy://
 * addresses tell that the page has queued messages; a finished page gets the bridge script and
 * the messages sent before it was ready.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // the address is used as it came
        }
        if (url.startsWith(BridgeUtil.YY_RETURN_DATA)) {
            webView.handleResponse(url);
            return true;
        } else if (url.startsWith("yy://")) {
            webView.fetchQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        JavascriptInjector.injectAssetJs(view, "WebViewJavascriptBridge.js");
        List<BridgeCall> startup = webView.getStartupMessage();
        if (startup != null) {
            for (BridgeCall m : startup) {
                webView.dispatchMessage(m);
            }
            webView.setStartupMessage(null);
        }
    }
}
