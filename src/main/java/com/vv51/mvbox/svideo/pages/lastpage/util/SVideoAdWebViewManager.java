/*
 * Keeps one lazily built ad WebView layout and a weak set of lifecycle listeners in step with the
 * scroll state of a host RecyclerView and with app-wide events. scheduleWebViewCreation builds the
 * layout once the calling thread's message queue goes idle, and the callback receives that layout
 * only while the manager counts as resumed. The scroll listener from getScrollListener flips the
 * shared isResume flag. Any vertical movement pauses the listeners and the WebView, while
 * scroll-idle or the first zero-distance scroll resumes them. Some network events, the login
 * events, first show and host resume only re-run the listeners' onResume. destroy undoes the event
 * registrations, the pending idle task and the layout.
 */
package com.vv51.mvbox.svideo.pages.lastpage.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;

import logging.Logger;

import java.util.Map;
import java.util.WeakHashMap;

import events.EventArgs;
import events.EventListener;

/**
 * 小视频webview管理器
 * <p>
 * 处理webview懒加载，webview的生命周期，webview的创建，webview的释放
 */
public class SVideoAdWebViewManager implements EventListener {

    /**
     * Shared resumed flag. It starts false, so the first scroll stop or first zero-distance scroll
     * performs a full resume. onRecyclerScrollStop and onRecyclerScrolling act only when it flips,
     * so repeated scroll callbacks never re-pause or re-resume.
     */
    private boolean isResume;

    /**
     * While true, resumeOnFirstShow resumes the listeners and then clears it;
     * resetPendingShowResume sets it again.
     */
    private boolean pendingShowResume = true;

    /**
     * Null until the idle task runs, and null again after releaseWebView.
     */
    private BoxWebViewLayout webViewLayout;

    private Context context;

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    private final Logger logger = Logger.create(getClass());

    /**
     * Used as a set: each listener maps to null, and addLifecycle skips a listener that is
     * already present.
     */
    private final Map<LifecycleListener, LifecycleListener> lifecycleMap = new WeakHashMap<>();

    /**
     * Receives the layout through notifyWebViewCreated, which can fire more than once for the same
     * layout.
     */
    private WebViewCallback callback;

    /**
     * Kept so destroy can remove the task if the queue has not gone idle yet.
     */
    private MessageQueue.IdleHandler idleHandler;

    /**
     * 第一次滚动到自己时执行resume逻辑
     */
    private boolean firstScrollPending = true;

    /**
     * 供外部RecyclerView设置的滚动监听器，控制webview的resume和pause
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Registers for the network change event and three login events; all four arrive in onEvent.
     */
    public SVideoAdWebViewManager(Context context) {
        this.context = context;
        eventCenter.addListener(EventId.eNetStateChanged, this);
        eventCenter.addListener(EventId.eLoginOk, this);
        eventCenter.addListener(EventId.eLogout, this);
        eventCenter.addListener(EventId.eLoginError, this);

        initScrollListener();
    }

    private void setResume(boolean isResume) {
        this.isResume = isResume;
    }

    /**
     * Delivers the layout only when a callback, a layout and the resumed state all exist.
     * setCallback, createWebViewIfNeeded and onRecyclerScrollStop each retry, so whichever
     * condition is met last triggers the delivery.
     */
    private void notifyWebViewCreated() {
        if (callback != null && webViewLayout != null && isResume) {
            callback.onWebViewCreated(webViewLayout);
        }
    }

    /**
     * Inflates with no root, so the returned layout has no parent until whoever receives the
     * callback attaches it. Progress, loading and no-network overlays are turned off, and both the
     * layout and its WebView get transparent backgrounds and software layers; the WebView also
     * gets no scrollbars.
     */
    private BoxWebViewLayout createWebViewLayout() {
        View view = View.inflate(context, R.layout.box_webview_layout, null);
        BoxWebViewLayout newWebViewLayout = view.findViewById(R.id.box_webview_layout);
        newWebViewLayout.setNeedShowProgress(false);
        newWebViewLayout.setNeedShowLoading(false);
        newWebViewLayout.setNeedShowNoNetwork(false);

        WebView webView = newWebViewLayout.getWebView();
        newWebViewLayout.setVisibility(View.VISIBLE);
        newWebViewLayout.setBackgroundColor(Color.TRANSPARENT);
        newWebViewLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return newWebViewLayout;
    }

    @Nullable
    private WebView getWebView() {
        return webViewLayout != null ? webViewLayout.getWebView() : null;
    }

    /**
     * 初始化recycleView的滚动监听器
     */
    private void initScrollListener() {
        // Only vertical distance is read; a dy of zero counts as no movement.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                logger.info("onScrollStateChanged: " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                logger.info("onScrolled: " + dy);
                // RecyclerView reports onScrolled with zero distances after a layout pass. The
                // first such call is treated as the item being shown and resumes once, guarded by
                // firstScrollPending.
                if (dy == 0) {
                    if (firstScrollPending) {
                        firstScrollPending = false;
                        onRecyclerScrollStop();
                    }
                } else {
                    onRecyclerScrolling();
                }
            }
        };
    }

    private boolean isActivityFinishing() {
        if (context instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) context;
            // isDestroyed exists only from API 17, so older releases rely on isFinishing alone.
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                    activity.isDestroyed() : false) || activity.isFinishing();
        } else {
            return false;
        }
    }

    /**
     * Runs as a MessageQueue.IdleHandler, and returning false removes it from the queue, so each
     * scheduleWebViewCreation call builds at most one layout. Nothing is built while the activity
     * is finishing or destroyed.
     */
    private boolean createWebViewIfNeeded() {
        if (!isActivityFinishing()) {
            logger.info("createWebViewLayout");
            webViewLayout = createWebViewLayout();
            notifyWebViewCreated();
        }
        return false;
    }

    private void runResumeOnMainThread() {
        // Event callbacks are moved onto the main thread before the listeners are resumed.
        VVApplication.getApplicationLike().runOnMainThread(() -> resumeLifecycles());
    }

    private void pauseLifecycles() {
        // Keys of a WeakHashMap drop out once a listener is no longer strongly referenced
        // elsewhere, so only live listeners are notified.
        for (LifecycleListener listener : lifecycleMap.keySet()) {
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /**
     * 滚动停止时,恢复webView
     */
    private void onRecyclerScrollStop() {
        logger.info("onRecyclerScrollStop");
        if (!isResumed()) {
            setResume(true);
            resumeLifecycles();
            // A layout without a parent has not been attached yet, or was detached, so the
            // callback gets it again now that isResume is true.
            if (webViewLayout != null && webViewLayout.getParent() == null) {
                notifyWebViewCreated();
            }
            logger.info("onRecyclerScrollStop onResume");
            WebView webViewRef = getWebView();
            if (webViewRef != null) {
                webViewRef.onResume();
            }
        }
    }

    /**
     * 滚动中,暂停所有的webView
     */
    private void onRecyclerScrolling() {
        logger.info("onRecyclerScrolling");
        if (isResumed()) {
            setResume(false);
            pauseLifecycles();
            logger.info("onRecyclerScrolling onPause");
            WebView webViewRef = getWebView();
            if (webViewRef != null) {
                webViewRef.onPause();
            }
        }
    }

    private void resumeLifecycles() {
        logger.info("mLifecycleMap : " + lifecycleMap.size());
        for (LifecycleListener listener : lifecycleMap.keySet()) {
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    /**
     * Removes the layout from its parent before clearing the cache and destroying it, then drops
     * the reference so later calls see no layout.
     */
    private void releaseWebView() {
        if (webViewLayout != null) {
            ViewParent temp = webViewLayout.getParent();
            if (temp != null) {
                ((ViewGroup) temp).removeView(webViewLayout);
            }
            webViewLayout.clearCache(true);
            webViewLayout.onDestroy();
            webViewLayout = null;
        }
    }

    public void clearLifecycles() {
        lifecycleMap.clear();
    }

    public void removeLifecycle(LifecycleListener listener) {
        lifecycleMap.remove(listener);
    }

    public void resetPendingShowResume() {
        this.pendingShowResume = true;
    }

    /**
     * Setting a callback while already resumed with a layout delivers that layout immediately.
     */
    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
        notifyWebViewCreated();
    }

    /**
     * 在主线程空闲时创建webView
     */
    public void scheduleWebViewCreation() {
        idleHandler = () -> createWebViewIfNeeded();
        // Looper.myQueue belongs to the calling thread, so destroy has to run on the same thread
        // to remove this task.
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public void addLifecycle(LifecycleListener listener) {
        if (!lifecycleMap.containsKey(listener)) {
            lifecycleMap.put(listener, null);
        }
    }

    /**
     * 将webView从其父控件中移除
     */
    public void detachWebViewLayout() {
        // Only a ViewGroup parent can remove a child. The layout itself stays alive and can be
        // attached again.
        ViewParent parent = webViewLayout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webViewLayout);
        }
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public void onEvent(EventId eventId, EventArgs eventArgs) {
        // Only four event ids are registered in the constructor, so the default branch covers the
        // login success, logout and login error events.
        switch (eventId) {
            case eNetStateChanged:
                NetStateEvent netStateEvent = (NetStateEvent) eventArgs;
                logger.info("eNetStateChanged " + netStateEvent.getState() + "," + netStateEvent.getNetType());
                // Resumes only when the network becomes usable with type 4; any other network
                // change is just logged.
                if (netStateEvent.getState() == NetUsable.eEnable &&
                        netStateEvent.getNetType() == 4) {
                    runResumeOnMainThread();
                }
                break;
            default:
                runResumeOnMainThread();
                break;
        }
    }

    public boolean isResumed() {
        logger.info("isResume: " + isResume);
        return isResume;
    }

    public void resumeOnFirstShow() {
        // Resumes on the first call after construction or after resetPendingShowResume; later
        // calls do nothing.
        if (pendingShowResume) {
            resumeLifecycles();
        }
        pendingShowResume = false;
    }

    /**
     * Resumes the listeners regardless of isResume and without touching the WebView.
     */
    public void onHostResume() {
        resumeLifecycles();
    }

    public void destroy() {
        eventCenter.removeListener(this);
        // Removing the idle task first stops a layout from being built after the release below.
        if (idleHandler != null) {
            Looper.myQueue().removeIdleHandler(idleHandler);
        }
        releaseWebView();
        // Cleared so the manager no longer refers to the activity.
        if (context != null) {
            context = null;
        }
        lifecycleMap.clear();
    }

    /**
     * webview生命周期响应接口
     */
    public interface LifecycleListener {
        void onPause();

        void onResume();
    }

    public interface WebViewCallback {
        void onWebViewCreated(@NonNull BoxWebViewLayout webViewLayout);
    }

}
