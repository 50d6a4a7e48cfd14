/*
 * Keeps every navigation inside the dialog's WebView by loading each requested url there.
 */
package app.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SimpleWebViewClient extends WebViewClient {
    public final SimpleWebViewDialog host;
    public SimpleWebViewClient(SimpleWebViewDialog dialog){
        host = dialog;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 重定向之后的网页url
        host.webView.loadUrl(url);
        // Returning true tells the WebView the load was handled here.
        return true;
    }
}
