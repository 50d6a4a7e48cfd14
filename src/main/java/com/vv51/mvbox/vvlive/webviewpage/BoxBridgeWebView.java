/*
 * Adds page chrome to the bridge WebView: a thin progress bar inside the view, title updates into
 * an optional TextView, a geolocation prompt, file chooser hand-off and back-key history handling.
 * It installs its own WebViewClient that times each page load for EventTracker. That client
 * forwards page start, finish, error, SSL error and URL override callbacks to the client given to
 * setWebViewClient, which is stored rather than installed. destroy cancels a pending JavaScript
 * result, detaches the view and tears down the bridge before the WebView itself.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeWebView;
import statistics.EventTracker;

public class BoxBridgeWebView extends BridgeWebView {
    /**
     * When null, received titles are not shown anywhere.
     */
    private TextView titleView = null;
    /**
     * Shown in titleView when a page reports an empty title.
     */
    private String defaultTitle = "";
    private ProgressBar progressBar;
    /**
     * When false, onKeyDown returns false for every key without looking at history.
     */
    private boolean canBack = true;
    /**
     * Set in onPageStarted and read in onPageFinished to compute the load time.
     */
    private long pageStartTime;
    private BoxBridgeWebView.OnShowFileChooserListener listener = null;
    /**
     * The caller's client from setWebViewClient; ForwardingWebViewClient passes its callbacks on
     * when this is set.
     */
    private WebViewClient webViewClient2;
    /**
     * When false the bar is never made visible, though progress values still update.
     */
    private boolean needProgressbar = true;
    private JsResult pendingJsResult;

    public BoxBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Page name for load reports: the previous page when the current activity is a
     * WebPageActivity, otherwise the activity's own name, and empty when there is no current
     * activity.
     */
    private String getFromPage() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null) {
            return "";
        }
        if (activity instanceof WebPageActivity) {
            return activity.getLastPageName();
        } else {
            return activity.pageName();
        }
    }

    public BoxBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BoxBridgeWebView(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Runs after BridgeWebView's initSettings, so the window-opening setting made here replaces
     * the one made there.
     */
    private void initView(final Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 5 dp high, placed at the top-left of the content.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 5.0F), 0, 0);
        progressBar.setLayoutParams(lp);
        addView(progressBar);
        progressBar.setVisibility(GONE);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // When the page closes its window, the bridge is torn down as well.
                destroyBridge();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(
                    final String origin, final GeolocationPermissions.Callback callback
            ) {
                // The origin is shown as the message. OK grants access, and Cancel or dismissing
                // denies it, each with retain false, so the choice is not remembered.
                new AlertDialog.Builder(context)
                        .setMessage(origin)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Below that it is shown if hidden and allowed, and then
                // set, so a value of 40 fills 40 of the bar's default maximum of 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE && needProgressbar)
                        progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleView != null) {
                    if (!StringUtils.isEmpty(title)) {
                        titleView.setText(title);
                    } else {
                        titleView.setText(defaultTitle);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true promises the page an answer; without a listener it receives null
                // at once, so the chooser request still completes.
                if (filePathCallback == null)
                    return false;
                if (listener != null)
                    listener.onFileChooser(filePathCallback);
                else
                    filePathCallback.onReceiveValue(null);
                return true;
            }
        });
        // super is used because this class's setWebViewClient only stores the client instead of
        // installing it.
        super.setWebViewClient(new ForwardingWebViewClient());
    }

    private void reportPageLoad(String url, int loadTime) {
        EventTracker.create().setFromPage(getFromPage()).setLoadTime(loadTime).setUrl(url).report();
    }

    @Override
    public void destroy() {
        // Child views go first, including the progress bar. A pending JavaScript result is
        // cancelled so the page is not left waiting. The view then leaves its parent before the
        // bridge and the WebView are destroyed.
        this.removeAllViews();
        if (pendingJsResult != null) {
            pendingJsResult.cancel();
            pendingJsResult = null;
        }
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
        this.destroyBridge();
        super.destroy();
    }

    public OnShowFileChooserListener getOnShowFileChooserListener() {
        return listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With canBack false, every key is left unconsumed for the activity to handle.
        if (!canBack)
            return false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!this.canGoBack()) {
                return false;
            }
            // Goes back only when the previous entry's URL differs from the current one. With
            // history [A, B] at index 1, it goes back to A; with [A, A], it falls through to the
            // default key handling.
            WebBackForwardList webBackForwardList = copyBackForwardList();
            if (webBackForwardList.getCurrentIndex() > 0) {
                String url = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
                if (!url.equals(this.getUrl())) {
                    goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    private class ForwardingWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // The load time is the gap since onPageStarted; a page started at 1000 ms and finished
            // at 1450 ms reports 450.
            reportPageLoad(url, (int)(System.currentTimeMillis() - pageStartTime));
            if (webViewClient2 != null)
                webViewClient2.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageStartTime = System.currentTimeMillis();
            if (webViewClient2 != null)
                webViewClient2.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webViewClient2 != null) {
                webViewClient2.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                       final SslError error) {
            if (webViewClient2 != null)
                webViewClient2.onReceivedSslError(view, handler, error);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webViewClient2 != null)
                return webViewClient2.shouldOverrideUrlLoading(view, url);

            // Without a caller's client, the default WebViewClient decision applies.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Any exception from the forwarded client is logged, and the URL is left to the
            // WebView to load.
            try {
                if (webViewClient2 != null)
                    return webViewClient2.shouldOverrideUrlLoading(view, request);
                return super.shouldOverrideUrlLoading(view, request);
            } catch (Exception e) {
                logger.error(e);
                return false;
            }
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar follows the scroll offset so it stays at the top-left of the visible area;
        // scrolling to y 800 places it at y 800.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        params.x = l;
        params.y = t;
        progressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public void setNeedProgressbar(boolean needProgressbar) {
        this.needProgressbar = needProgressbar;
    }


    public void setOnShowFileChooserListener(BoxBridgeWebView.OnShowFileChooserListener listener) {
        this.listener = listener;
    }


    @Override
    public void setWebViewClient(WebViewClient newWebViewClient) {
        this.webViewClient2 = newWebViewClient;
    }

    /**
     * Gets the callback that onShowFileChooser promised to answer; the chosen results are
     * delivered through it.
     */
    public interface OnShowFileChooserListener {
        void onFileChooser(ValueCallback<Uri[]> valueCallback);
    }
}
