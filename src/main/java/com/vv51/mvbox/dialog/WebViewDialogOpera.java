package com.vv51.mvbox.dialog;

import android.webkit.WebView;

/**
 * A dialog that shows a web page (WebLauncherFactory keeps the open ones): its page address, its
 * WebView, and the DialogFragment calls to tell whether it is shown and to close it.
 */
public interface WebViewDialogOpera {

    /** The address the dialog's WebView shows; null without a WebView. */
    default String getUrl() {
        WebView webView = getWebView();
        return webView == null ? null : webView.getUrl();
    }

    WebView getWebView();

    boolean isAdded();

    void dismiss();
}
