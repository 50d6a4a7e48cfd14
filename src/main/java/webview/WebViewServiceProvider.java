package webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vv51.mvbox.routerservice.IWebViewService;

/**
 * The app's {@link IWebViewService}, found through ARouter: web views cache what they load and may
 * keep DOM storage and databases. The platform sizes its cache itself, so the folder and size are
 * not used.
 */
public class WebViewServiceProvider implements IWebViewService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void setupWebViewCache(WebView webView, String cacheDirPath, long maxSize) {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }
}
