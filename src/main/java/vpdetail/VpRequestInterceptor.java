package vpdetail;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;

/**
 * The article page's request hook. The tree names no address the app answers itself, so every
 * request goes on to the web view's own loading.
 */
public class VpRequestInterceptor implements BoxWebViewLayout.IRequestInterceptor {
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }
}
