/*
 * Base for Weex modules that route a page's bridge actions to BridgeHandler objects. On the first
 * bridge call that finds an IWeexRenderListener, it takes the page parameters, URL and receiver
 * from it. Each call then rejects pages whose URL is not on the domain white list, reuses or
 * creates a handler for the action, and returns its result through the JSCallback. Handlers are
 * cached per action. Keep-alive callbacks are also kept per action so later results can be pushed
 * back. onActivityDestroy destroys all cached handlers and clears both maps.
 */
package com.vv51.mvbox.weex;

import androidx.collection.ArrayMap;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeDefaultHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.GlobalSongHandleHelper;

import java.util.Map;

import logging.Logger;
import whitelist.DomainWhiteList;

public abstract class VVWeexBaseModule extends WXModule implements ContactTable {

    protected final Logger log = Logger.create(getClass());

    /**
     * Set only after an IWeexRenderListener is found; until then checkAndInit retries on each
     * bridge call.
     */
    private boolean isInit;

    private GlobalSongHandleHelper mGlobalSongHandleHelper;

    private Map<String, BridgeHandler> mBridgeHandlerMap = new ArrayMap<>();
    /**
     * Latest keep-alive callback per action, used by rocessBridgeHandlerByKeepAliveCallback to
     * push later results to the page.
     */
    private Map<String, JSCallback> mKeepAliveJSCallback = new ArrayMap<>();

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();

        // Calls destroy on each cached handler before the maps are cleared, so work it still has
        // pending, such as a query subscription, is stopped.
        for (Map.Entry<String, BridgeHandler> entry : mBridgeHandlerMap.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().destroy();
            }
        }
        mBridgeHandlerMap.clear();
        mKeepAliveJSCallback.clear();
        mGlobalSongHandleHelper = null;

        setWebReceiver(null);
    }

    /**
     * find the bridge handler by action in cache
     */
    @SuppressWarnings("unchecked")
    protected <T extends BridgeHandler> T findBridgeHandler(String action) {
        // Returns null when no handler for the action has been cached yet; a T that does not match
        // the cached handler's class fails at the caller's assignment.
        BridgeHandler BridgeHandler = mBridgeHandlerMap.get(action);
        if (BridgeHandler == null) {
            return null;
        }
        return (T) BridgeHandler;
    }

    /**
     * generate a bridge handler by action
     */
    protected abstract BridgeHandler generateBridgeHandler(String action);

    protected void rocessBridgeHandler(String action, String data, JSCallback callback) {
        rocessBridgeHandler(action, data, false, false, callback);
    }

    /**
     * Re-runs the action with its stored keep-alive callback and records the call in BridgeStats;
     * nothing happens if no callback was kept. With keepAlive false, the callback is used once and
     * then forgotten.
     */
    protected void rocessBridgeHandlerByKeepAliveCallback(String action, String data, boolean keepAlive) {
        JSCallback callback = mKeepAliveJSCallback.get(action);
        if (callback != null) {
            rocessBridgeHandler(action, data, keepAlive, true, callback);
            if (!keepAlive) {
                mKeepAliveJSCallback.remove(action);
            }
        }
    }

    public void rocessBridgeHandler(final String action, final String data, final boolean keepAlive,
                                    boolean recordBridgeAction, final JSCallback callback) {

        BridgeStats.recordStart(action, data, recordBridgeAction);

        // Must run before the white list check, since init is where the page URL is passed to
        // setWebPageUrl.
        checkAndInit();

        // A rejected page gets no callback at all, and the start recorded above has no matching
        // end.
        if (!DomainWhiteList.isInWhiteList(getWebPageUrl(), true, "VVWeexBaseModule")) {
            log.warnFormat("rocessBridgeHandler() url not in domain white list, url=%s", getWebPageUrl());
            return;
        }

        log.debugFormat("rocessBridgeHandler() ---------- %s data=%s", action, data);
        BridgeHandler handler = mBridgeHandlerMap.get(action);

        if (handler == null) {
            // Handlers built here are cached for later calls and destroyed in onActivityDestroy;
            // when none is generated, a new BridgeDefaultHandler answers this call only.
            handler = generateBridgeHandler(action);
            if (handler == null) {
                // the fallback handler is not cached
                handler = new BridgeDefaultHandler();
            } else {
                mBridgeHandlerMap.put(action, handler);
            }
        }

        final long startTime = System.currentTimeMillis();

        handler.handle(data, new BridgeCallback() {
            @Override
            public void onCallBack(final String reData) {
                log.debugFormat("rocessBridgeHandler() -> method=%s data=%s keepAlive=%s callback=%s reData=%s", action, data, keepAlive,
                        callback == null ? "null" : callback.toString(), reData);
                // With no JS callback the result is dropped and recordEnd is skipped.
                if (callback == null) {
                    return;
                }
                if (!keepAlive) {
                    callback.invoke(reData);
                } else {
                    callback.invokeAndKeepAlive(reData);

                    // Stores the callback so the action can be answered again later; the identity
                    // check avoids rewriting the same entry.
                    if (mKeepAliveJSCallback.get(action) != callback) {
                        mKeepAliveJSCallback.put(action, callback);
                    }
                }

                BridgeStats.recordEnd(action, data, reData, System.currentTimeMillis() - startTime, recordBridgeAction);
            }

            @Override
            public void callJs(int type, String functionName) {
            }

            @Override
            public String getM_strProtocal() {
                return null;
            }
        });
    }

    public BaseFragmentActivity getActivity() {
        // Prefers the Weex instance's own context and falls back to the application's current
        // activity; returns null when neither is available.
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof BaseFragmentActivity) {
            return (BaseFragmentActivity) mWXSDKInstance.getContext();
        }

        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null) {
            return activity;
        }

        return null;
    }

    @Deprecated
    public WeexActivity getWeexActivity() {
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof WeexActivity) {
            return (WeexActivity) mWXSDKInstance.getContext();
        }

        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null && activity instanceof WeexActivity) {
            return (WeexActivity) activity;
        }

        return null;
    }

    /**
     * Created lazily and dropped in onActivityDestroy, so a call after destroy builds a new one.
     */
    protected GlobalSongHandleHelper getGlobalSongHandleHelper() {
        if (mGlobalSongHandleHelper == null) {
            mGlobalSongHandleHelper = new GlobalSongHandleHelper();
        }
        return mGlobalSongHandleHelper;
    }

    public abstract void setConfigParameter(String strConfigParameter);

    public abstract void setWebPageUrl(String url);

    public abstract String getWebPageUrl();

    @Override
    public abstract boolean onClickBackEvent();

    public abstract void setWebReceiver(WebReceiver webReceiver);

    @Override
    public abstract void sendBroadcast(String action);

    @Override
    public abstract void notifyNetStatusChanged();

    @Override
    public abstract void notifyMusicStatusChanged(boolean data);

    /**
     * Registers this module as the listener's host callback and copies the page config, URL and
     * receiver from it; if no listener is found, returns without setting isInit.
     */
    private void checkAndInit() {
        if (isInit) {
            log.debug("checkAndInit isInit is true");
            return;
        }
        IWeexRenderListener listener = IWeexRenderListener.from(mWXSDKInstance);
        if (listener == null) {
            log.debug("checkAndInit IWeexRenderListener is null");
            return;
        }
        listener.setHostCallback(this);
        setConfigParameter(listener.getPageParameter());
        setWebPageUrl(listener.getWebPageUrl());
        setWebReceiver(listener.getWebReceiver());
        isInit = true;
    }
}
