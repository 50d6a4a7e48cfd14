/*
 * Hosts a two-way message bridge between Java and the page's JavaScript. Java sends a BridgeCall
 * into the page by loading a javascript: URL that calls
 * WebViewJavascriptBridge._handleMessageFromNative. It pulls the page's waiting messages by
 * running _fetchQueue. A message that expects an answer gets a generated id stored in callbacks,
 * and a later message carrying that id as its responseId resolves and removes the entry. Requests
 * from the page are routed by handler name to the handlers map or to defaultHandler, and their
 * replies go back through the same enqueue path. While startupMessages is non-null, outgoing
 * messages are held there instead of sent.
 */
package com.vv51.mvbox.vvlive.vvbase.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.routerservice.IWebViewService;
import com.vv51.mvbox.status.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import storage.SdCardConfigNames;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {
    private final String TAG = "BridgeWebView";
    /**
     * Passed to setTextZoom so page text renders at 100 percent of its size.
     */
    private final int textZoom = 100;
    /**
     * Released by destroyBridge; set through setWebViewHelper and may stay null.
     */
    private JsBridge webViewHelper;
    protected Logger logger = Logger.getLogger(getClass());

    /**
     * Pending reply callbacks keyed by message id, from sendMessage ids or from keys that
     * loadUrlWithCallback derives from URLs; an entry is removed once its reply is delivered.
     */
    Map<String, BridgeCallback> callbacks = new HashMap<>();
    /**
     * Looked up by the handlerName of messages from the page; registerHandler never stores a null
     * handler.
     */
    Map<String, BridgeHandler> handlers = new HashMap<>();

    /**
     * Fallback for incoming messages with no handler name or an unregistered one;
     * setDefaultHandler can replace it, even with null, and such messages are then skipped.
     */
    BridgeHandler defaultHandler = new BridgeDefaultHandler();

    WebViewClient webViewClient = null;



    /**
     * A non-null list buffers every outgoing message; null means messages are dispatched at once.
     */
    private List<BridgeCall> startupMessages = new ArrayList<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    public BridgeWebView(Context context) {
        super(context);
        initSettings();
    }

    /**
     * Pre-incremented in sendMessage, so the first generated id uses 1.
     */
    private long callbackId = 0;
    /**
     * Sets only the non-empty parts of the message. When a reply is wanted, the id has the form
     * JAVA_CB_<counter>_<thread time>, for example JAVA_CB_3_1520 for the third such call, and the
     * callback is registered under that id before the message is queued.
     */
    private void sendMessage(String data, String handlerName,
                             BridgeCallback responseCallback) {
        BridgeCall m = new BridgeCall();
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        if (responseCallback != null) {
            String callbackStr = StringFormatUtil.format("JAVA_CB_%s",
                    ++callbackId + "_" + SystemClock.currentThreadTimeMillis());
            callbacks.put(callbackStr, responseCallback);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        enqueueMessage(m);
    }


    /**
     * Returns the web cache directory path, creating the directory and its parents when it does
     * not exist yet.
     */
    private static String getCacheDir() {
        String cacheFile = SdCardConfigNames.Dirs.webCacheDir.getPath();
        File dir = new File(cacheFile);
        if (!dir.exists())
            dir.mkdirs();
        return cacheFile;
    }

    /**
     * Called from every constructor before any subclass setup runs, so a subclass can override
     * these settings afterwards.
     */
    private void initSettings() {
        IWebViewService webViewService = ARouter.getInstance().navigation(IWebViewService.class);
        // Cache setup is delegated to the IWebViewService found through ARouter, using the
        // directory from getCacheDir.
        webViewService.setupWebViewCache(this, getCacheDir(), 31457280L);
        getSettings().setAllowFileAccess(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setTextZoom(textZoom);
        // API levels guard the newer calls: 17 for playback without a gesture, 19 for remote
        // debugging and 21 for mixed content.
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (sdkVersion >= 17) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);

        }
        String userAgent = VVApplication.getApplicationLike().getHttpDifference().getUserAgent();
        getSettings().setUserAgentString(userAgent);


        if (sdkVersion >= 19) {
            // Remote debugging of page content is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        getSettings().setGeolocationEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        requestFocusFromTouch();

        getSettings().setUseWideViewPort(true);
        getSettings().setLoadsImagesAutomatically(true);

        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Scripts may not open windows here; BoxBridgeWebView turns this back on in its own setup.
        getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // The cache mode is chosen once, at construction. With network, pages are always fetched
        // fresh; offline, only cached copies are used, so a view built offline stays cache-only
        // after the network returns.
        if (isNetworkAvailable()) {
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }


        getSettings().setAllowFileAccess(true);
        getSettings().setGeolocationEnabled(true);
        getSettings().setDomStorageEnabled(true);

        if (sdkVersion >= 21) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    /**
     * The message is appended to startupMessages while that list exists; otherwise it is
     * dispatched now.
     */
    private void enqueueMessage(BridgeCall m) {
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    public void send(String data, String handlerName,
                     BridgeCallback responseCallback) {
        sendMessage(data, handlerName, responseCallback);
    }

    /**
     * Turns the message into JSON, escapes it so it survives inside a single-quoted JavaScript
     * string, and passes it to the page's _handleMessageFromNative.
     */
    void dispatchMessage(BridgeCall m) {
        String msgJson = m.toJson();
        // A backslash followed by anything but u, t, r or n gets two more backslashes in front, so
        // \a becomes \\\a.
        msgJson = msgJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // A double quote preceded by a non-backslash character becomes \", so a"b turns into a\"b;
        // a quote at the very start has no character before it and is left alone.
        msgJson = msgJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        // Single quotes are escaped because the JSON is wrapped in single quotes in the script
        // built next.
        msgJson = msgJson.replaceAll("'", "\\\\'");
        String strLoadUrl = StringFormatUtil.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", msgJson);
        // The script is loaded only on the main thread; when this is called from another thread,
        // the message is not sent.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(strLoadUrl);
        }
    }

    /**
     * Asks the page for its queued messages, and runs only on the main thread. The returned list
     * can hold both replies to earlier Java calls and new requests from the page.
     */
    public void fetchQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            String strFetchQueue = "javascript:WebViewJavascriptBridge._fetchQueue();";
            // The result of this fetch is matched through the key that loadUrlWithCallback derives
            // from the fetch URL.
            loadUrlWithCallback(strFetchQueue, new BridgeCallback() {
                @Override
                public void onCallBack(String data) {
                    List<BridgeCall> demoList = null;
                    // A payload that cannot be parsed is logged, and the whole batch is dropped.
                    try {
                        demoList = BridgeCall.parseList(data);
                    } catch (Exception e) {
                        logger.error(e);
                        return;
                    }
                    if (demoList == null || demoList.size() == 0)
                        return;
                    for (int i = 0; i < demoList.size(); i++) {
                        BridgeCall m = demoList.get(i);
                        String responseId = m.getResponseId();
                        // A message with a responseId answers an earlier sendMessage. Its callback
                        // runs once, and the id is removed even when no callback was found.
                        if (!TextUtils.isEmpty(responseId)) {
                            BridgeCallback function = callbacks.get(responseId);
                            String responseData = m.getResponseData();
                            if (function != null) {
                                function.onCallBack(responseData);
                            }
                            callbacks.remove(responseId);
                        } else {
                            BridgeCallback responseFunction = null;
                            final String callbackId = m.getCallbackId();
                            // A request with its own callbackId gets a responder that queues a
                            // reply carrying that id as responseId; callJs ignores the result code
                            // and sends strMsg as the data.
                            if (!TextUtils.isEmpty(callbackId)) {
                                responseFunction = new BridgeCallback() {

                                    public void onCallBack(String data) {
                                        BridgeCall responseMsg = new BridgeCall();
                                        responseMsg.setResponseId(callbackId);
                                        responseMsg.setResponseData(data);
                                        enqueueMessage(responseMsg);
                                    }

                                    @Override
                                    public void callJs(int nResultCode, String strMsg) {
                                        onCallBack(strMsg);
                                    }

                                    @Override
                                    public String getM_strProtocal() {
                                        return m.getData();
                                    }
                                };
                            } else {
                                // A request without a callbackId gets a responder that discards
                                // any reply.
                                responseFunction = new BridgeCallback() {
                                    @Override
                                    public void onCallBack(String data) {

                                    }

                                    @Override
                                    public void callJs(int nResultCode, String strMsg) {

                                    }

                                    @Override
                                    public String getM_strProtocal() {
                                        return null;
                                    }
                                };

                            }
                            BridgeHandler handler;

                            // A missing or unregistered handler name falls back to defaultHandler.
                            if (!TextUtils.isEmpty(m.getHandlerName())) {
                                handler = handlers.containsKey(m.getHandlerName()) ? handlers.get(m.getHandlerName()) : defaultHandler;
                            } else {
                                handler = defaultHandler;
                            }

                            // Reached only when defaultHandler has been set to null; the request
                            // is then skipped.
                            if (handler == null) {
                                continue;
                            }

                            handler.handle(m.getData(), responseFunction);
                        }
                    }

                }

                @Override
                public void callJs(int nResultCode, String strMsg) {

                }

                @Override
                public String getM_strProtocal() {
                    return null;
                }
            });
        }

    }

    public List<BridgeCall> getStartupMessage() {
        return startupMessages;
    }

    /**
     * Passing null switches enqueueMessage from buffering to sending directly.
     */
    public void setStartupMessage(List<BridgeCall> messages) {
        this.startupMessages = messages;
    }

    /**
     * Releases the helper if one is set and calls destroy on every registered handler; the
     * callbacks and handlers maps keep their entries.
     */
    public void destroyBridge() {
        if (webViewHelper != null) {
            webViewHelper.release();
        }
        for (Map.Entry<String, BridgeHandler> entry : handlers.entrySet()) {
            entry.getValue().destroy();
        }
    }

    /**
     * The id and data are parsed from the JSON by BridgeUtil. A matching callback runs and is then
     * removed; an unknown id changes nothing.
     */
    public void handleResponse(String responseJson) {
        String responseId = BridgeUtil.parseCallbackId(responseJson);
        BridgeCallback callback = callbacks.get(responseId);
        String responseData = BridgeUtil.parseResponseData(responseJson);
        if (callback != null) {
            callback.onCallBack(responseData);
            callbacks.remove(responseId);
        }
    }

    /**
     * Asks the app's Status service whether the network is up; initSettings uses the answer to
     * pick the cache mode.
     */
    public boolean isNetworkAvailable() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class).isNetAvailable();
    }

    public void loadUrlWithCallback(String url, BridgeCallback callback) {
        this.loadUrl(url);
        // The callback is stored after loadUrl, under the key that BridgeUtil derives from the
        // URL.
        callbacks.put(BridgeUtil.parseCallbackKey(url), callback);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            // Registering the same name a second time replaces the earlier handler.
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void setWebViewHelper(JsBridge helper) {
        this.webViewHelper = helper;
    }
}
