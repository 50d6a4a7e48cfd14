/*
 * Copies each non-empty page title reported by the WebView into the host dialog's title view.
 */
package app.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.network.StringUtil;

public class WebTitleChromeClient extends WebChromeClient {
    public final SimpleWebViewDialog host;
    public WebTitleChromeClient(SimpleWebViewDialog dialog){
        host = dialog;
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // An empty title leaves the previous text in the title view.
        if (!StringUtil.isEmpty(title)) {
            host.titleView.setText(title);
        }
    }
}
