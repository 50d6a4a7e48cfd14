/*
 * Base for activities that show a page in a BoxWebViewLayout. Setup runs in onServiceCreated, not
 * onCreate: it finds the layout, reads the from_type_key extra, listens for login success and
 * login error, builds the JsBridge, installs the callback and loads the url field, so url must
 * already be set through setUrl for that first load to use it. The callback sends JavaScript
 * prompts to the JsBridge, page-finished to the abstract onWebPageFinished and retry to
 * reloadWebView. A one-shot ActivityResultListener is fired and cleared by either a login event or
 * an activity result with request code 3000. onDestroy releases the web view and removes the event
 * listener.
 */
package com.vv51.mvbox.musicbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.selfview.webview.BoxWebViewCallbackDefaults;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;

import events.EventArgs;
import events.EventListener;

public abstract class BaseWebActivity extends KRoomBaseFragmentActivity {

    protected BoxWebViewLayout webViewLayout = null;
    /**
     * Starts as an empty string; releaseWebView sets it to null once it holds a non-empty value.
     */
    protected String url = "";
    /**
     * Created in onServiceCreated, and only when the layout view is found.
     */
    private JsBridge jsBridge = null;
    /**
     * One-shot: every path that fires it also sets it to null, so each registration is delivered
     * at most once.
     */
    private ActivityResultListener resultListener = null;
    private EventCenter eventCenter;

    private BoxWebViewLayout.BoxWebViewCallback webViewCallback = new BoxWebViewLayout.BoxWebViewCallback() {

        @Override
        public boolean onJsPromptHandler(String url, String message, JsBridge.JsPromptRequest webPromptResult) {
            return handleJsPrompt(url, message, webPromptResult);
        }

        @Override
        public void onPageFinished(boolean success) {
            onWebPageFinished(success);
        }

        @Override
        public void onRetry() {
            reloadWebView();
        }

        @Override
        public void onClickClose() {
            BoxWebViewCallbackDefaults.onClickClose(this);
        }
    };

    /**
     * Both login outcomes are treated alike, so the pending listener fires whether the login
     * succeeded or failed.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            if (eventId == EventId.eLoginOk || eventId == EventId.eLoginError) {
                if (resultListener != null) {
                    resultListener.onActivityResult();
                    resultListener = null;
                }
            }
        }
    };

    public abstract void onWebPageFinished(boolean success);

    private void initFromType() {
        // The hasExtra check turns a missing extra into an empty from-type.
        String fromType = getIntent().hasExtra("from_type_key") ? getIntent().getStringExtra("from_type_key") : "";
        if (webViewLayout != null) {
            webViewLayout.setFromType(fromType);
        }
    }

    protected String getWebTitle() {
        return webViewLayout != null ? webViewLayout.getTitle() : "";
    }

    protected String getDescription() {
        return webViewLayout != null ? webViewLayout.getDescription() : "";
    }

    protected String getIcon() {
        return webViewLayout != null ? webViewLayout.getIcon() : "";
    }

    /**
     * Falls back to the url field while there is no layout, that is before onServiceCreated finds
     * it or after releaseWebView clears it.
     */
    protected String getCurrentUrl() {
        return webViewLayout != null ? webViewLayout.getCurrentUrl() : url;
    }

    protected String getShareUserId() {
        return webViewLayout != null ? webViewLayout.getShareUserId() : "";
    }

    protected String getShareNickName() {
        return webViewLayout != null ? webViewLayout.getShareNickName() : "";
    }

    /**
     * Prefers the share url the page supplied; a null or empty one, or no layout at all, falls
     * back to getCurrentUrl, which may in turn fall back to url.
     */
    protected String getShareUrl() {
        String shareUrl = webViewLayout != null ? webViewLayout.getShareUrl() : null;
        return TextUtils.isEmpty(shareUrl) ? getCurrentUrl() : shareUrl;
    }

    protected boolean handleJsPrompt(String url, String message, JsBridge.JsPromptRequest webPromptResult) {
        return jsBridge.handleJsPrompt(url, message, webPromptResult);
    }

    /**
     * Assumes webViewLayout is non-null, as it is when onServiceCreated calls this after its null
     * check.
     */
    protected void reloadWebView() {
        webViewLayout.loadUrl(url);
    }

    /**
     * Clears url, drops any pending listener, then destroys the layout and nulls it so the getters
     * above take their fallback branches. Every step is guarded, so a second call does nothing.
     */
    protected void releaseWebView() {
        if (!TextUtils.isEmpty(url)) {
            url = null;
        }
        if (resultListener != null) {
            resultListener = null;
        }
        if (webViewLayout != null) {
            webViewLayout.destory();
            webViewLayout = null;
        }
    }

    public void setResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3000 fires the pending listener; every code is still passed on to
        // super.
        if (requestCode == 3000) {
            if (resultListener != null) {
                resultListener.onActivityResult();
                resultListener = null;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // eventCenter is still null if onServiceCreated never ran, hence the check before removing
        // the listener.
        super.onDestroy();

        releaseWebView();

        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onServiceCreated() {
        super.onServiceCreated();

        // The layout is looked up here, after services exist, so any code that runs earlier sees
        // webViewLayout as null.
        webViewLayout = findViewById(R.id.box_webview_layout);
        initFromType();
        eventCenter = getServiceProvider(EventCenter.class);
        // Both events share the one listener, which fires the pending ActivityResultListener on
        // either.
        eventCenter.addListener(EventId.eLoginOk, eventListener);
        eventCenter.addListener(EventId.eLoginError, eventListener);

        if (webViewLayout != null) {
            if (webViewLayout.getWebView() != null) {
                webViewLayout.getWebView().setHorizontalScrollBarEnabled(false);
                webViewLayout.getWebView().setVerticalScrollBarEnabled(false);
            }
            // The callback is installed and create() is called before the layer type is chosen
            // from the url and the page is loaded through reloadWebView.
            jsBridge = new JsBridge(this, getVVApplication().getServiceFactory());
            webViewLayout.setCallback(webViewCallback);
            webViewLayout.setNeedShowLoading(false);
            webViewLayout.setNeedShowProgress(true);
            webViewLayout.create();
            webViewLayout.setLayerTypeByUrlParams(View.LAYER_TYPE_NONE, url, null);
            reloadWebView();
        }
    }

    /**
     * Takes no arguments: the caller learns only that a login event or a request-3000 result
     * arrived, not what it was.
     */
    public interface ActivityResultListener {
        void onActivityResult();
    }
}
