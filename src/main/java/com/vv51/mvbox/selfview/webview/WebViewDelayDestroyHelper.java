package com.vv51.mvbox.selfview.webview;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Destroys a WebView a moment after its page closed: it leaves its parent at once and is
 * destroyed once the page's last callbacks have run.
 */
public final class WebViewDelayDestroyHelper {

    private static final long DELAY_MS = 1000;

    private WebViewDelayDestroyHelper() {
    }

    public static void delayDestroy(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        new Handler(Looper.getMainLooper()).postDelayed(webView::destroy, DELAY_MS);
    }
}
