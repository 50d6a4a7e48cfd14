package com.vv51.mvbox.dialog;

import android.webkit.WebView;

/**
 * A dialog that shows a web page (WebLauncherFactory keeps the open ones): its page address, its
 * WebView, and the DialogFragment calls to tell whether it is shown and to close it.
 */
public interface WebViewDialogOpera {

    String getUrl();

    WebView getWebView();

    boolean isAdded();

    void dismiss();
}
