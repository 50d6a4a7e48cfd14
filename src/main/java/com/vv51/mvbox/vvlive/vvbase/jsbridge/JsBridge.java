package com.vv51.mvbox.vvlive.vvbase.jsbridge;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native side of the page's WebViewJavascriptBridge for a BoxWebViewLayout's WebView: the
 * handlers by name, the callbacks waiting for the page's answers, and the messages queued until
 * the page has loaded (the layout dispatches them when it finishes).
 */
public class JsBridge {
    private final WebView webView;
    private BoxWebViewLayout host;
    /**
     * Answer callbacks by id: JAVA_CB_ ids from callHandler and _fetchQueue from
     * flushMessageQueue. Each is removed when its answer arrives, so it runs at most once.
     */
    private final Map<String, BridgeCallback> callbacks = new HashMap<>();
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final BridgeHandler defaultHandler = new BridgeDefaultHandler();
    /**
     * While non-null the page is taken as not ready and callHandler appends here; after
     * setStartupMessages(null) callHandler sends at once.
     */
    private List<BridgeCall> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    public void attachLayout(BoxWebViewLayout layout) {
        this.host = layout;
    }

    /** The layout the bridge's page is shown in. */
    public BoxWebViewLayout getHost() {
        return host;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public BridgeHandler getHandler(String handlerName) {
        return handlers.get(handlerName);
    }

    /** Ends and drops every registered handler. */
    public void resetHandlers() {
        for (BridgeHandler handler : handlers.values()) {
            handler.destroy();
        }
        handlers.clear();
    }

    /** Calls the page's handler handlerName with data; callback gets the page's answer. */
    public void send(String handlerName, String data, BridgeCallback callback) {
        callHandler(handlerName, data, callback);
    }

    public void callHandler(String handlerName, String data, BridgeCallback callback) {
        BridgeCall m = new BridgeCall();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (callback != null) {
            // The counter keeps ids distinct within this bridge, with the thread's CPU time in
            // milliseconds appended; the third call with a callback might get JAVA_CB_3_1520.
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.currentThreadTimeMillis();
            callbacks.put(callbackId, callback);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    public void dispatchMessage(BridgeCall m) {
        String msgJson = m.toJson();
        // The three replacements escape the JSON for the single-quoted JavaScript string below;
        // for example {"data":"it's"} becomes {\"data\":\"it\'s\"}, which the JavaScript literal
        // turns back into the original text.
        msgJson = msgJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        msgJson = msgJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        msgJson = msgJson.replaceAll("'", "\\\\'");
        // Off the main thread the message is neither sent nor queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            webView.loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + msgJson + "');");
        }
    }

    /** The page answered through yy://return/NAME/DATA: hands DATA to the callback NAME. */
    public void handleReturnData(String url) {
        String callbackId = BridgeUtil.parseCallbackId(url);
        BridgeCallback callback = callbacks.remove(callbackId);
        if (callback != null) {
            callback.onCallBack(BridgeUtil.parseResponseData(url));
        }
    }

    /** The page has messages queued: fetches them and runs each (answer or call). */
    public void flushMessageQueue() {
        // Fetching from another thread does nothing; the page's queue stays until a later flush.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        String fetchQueue = "javascript:WebViewJavascriptBridge._fetchQueue();";
        webView.loadUrl(fetchQueue);
        // parseCallbackKey strips the javascript:WebViewJavascriptBridge. prefix and the (); call,
        // leaving _fetchQueue, the same name parseCallbackId reads from the page's answer; a new
        // flush replaces an unanswered one under that key.
        callbacks.put(BridgeUtil.parseCallbackKey(fetchQueue), new BridgeCallback() {
            @Override
            public void onCallBack(String data) {
                for (BridgeCall m : BridgeCall.parseList(data)) {
                    handleMessage(m);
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

    private void handleMessage(final BridgeCall m) {
        String responseId = m.getResponseId();
        // A responseId marks the page's answer to an earlier callHandler; an id with no waiting
        // callback is ignored.
        if (!TextUtils.isEmpty(responseId)) {
            BridgeCallback function = callbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(m.getResponseData());
            }
            return;
        }
        final String callbackId = m.getCallbackId();
        // What the handler answers through: onCallBack sends a responseId/responseData message
        // only if the page sent a callbackId, and callJs drops the result code and sends just the
        // text.
        BridgeCallback responseFunction = new BridgeCallback() {
            @Override
            public void onCallBack(String data) {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                BridgeCall responseMsg = new BridgeCall();
                responseMsg.setResponseId(callbackId);
                responseMsg.setResponseData(data);
                dispatchMessage(responseMsg);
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
        // A call with no handler name, or a name never registered, goes to the default handler,
        // which answers empty.
        BridgeHandler handler = TextUtils.isEmpty(m.getHandlerName()) ? defaultHandler : handlers.get(m.getHandlerName());
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handle(m.getData(), responseFunction);
        }
    }

    public List<BridgeCall> getStartupMessages() {
        return startupMessages;
    }

    public void setStartupMessages(List<BridgeCall> messages) {
        this.startupMessages = messages;
    }

    /** The page goes away: ends the handlers and forgets the waiting callbacks. */
    public void release() {
        // Handlers are destroyed before the waiting callbacks are dropped; startupMessages is left
        // as it is.
        resetHandlers();
        callbacks.clear();
        host = null;
    }
}
