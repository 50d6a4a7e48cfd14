package com.vv51.mvbox.selfview.webview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.ActivityLifecycleAdapter;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.AppContext;
import com.vv51.mvbox.musicbox.BaseWebActivity;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.profit.receive.ReceiveProfitActivity;
import com.vv51.mvbox.routerservice.IWebViewService;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.CookieUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.LayerTypeHelper;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.UrlUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCall;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JavascriptInjector;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;
import com.vv51.mvbox.vvlive.webviewpage.AnonymousRelationshipTable;
import com.vv51.mvbox.vvlive.webviewpage.WebLauncherFactory;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

import logging.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import whitelist.DomainWhiteList;

import tracker.ActivityTracker;

import filechooser.FileChooserHelper;

import statistics.EventTracker;

import dialog.MessageDialog;

import events.EventArgs;
import events.EventListener;

import fontscale.FontScaleManager;

/**
 * Owns the WebView, its clients, the JsBridge and the overlay views. It must be inflated from a
 * layout that contains fl_webview_content, box_webview_loading_layout and the two ViewStubs,
 * because init() looks them up by id in onFinishInflate. Callers configure flags such as
 * needShowLoading or the progress bar before calling loadUrl, and must call onDestroy when the
 * host goes away.
 */
public class BoxWebViewLayout extends RelativeLayout {
    private static Logger sLog = Logger.ofClass(BoxWebViewLayout.class);
    /**
     * Set in onPageStarted and read in onPageFinished, where the difference is reported as the
     * page load time in milliseconds.
     */
    private long loadStartTime;
    /**
     * The host activity. It comes from the context when that is a BaseFragmentActivity, otherwise
     * from the application's current activity. It is set to null by release(), so code that runs
     * after onDestroy sees null here.
     */
    private BaseFragmentActivity m_BaseActivity;
    private WebView m_WebView;
    private LinearLayout m_NoNetworkLayout;
    private FrameLayout m_LoadingLayout;
    private ViewStub mNoNetworkViewStub;
    private JSObject m_jsObject = new JSObject();
    private Logger feLog = Logger.ofTag("VV_FE");
    /**
     * Written by the download listener after each accepted download. It is only logged on the next
     * download.
     */
    private String m_strLastDownUrl;
    private TextView m_tvTitleView;
    private String m_strDefTitle;
    private String m_shareUrl = "";
    private String m_shareNickName = "";
    private String m_shareUserId = "";
    private String m_shareActiveId = "";
    private String m_strDescription = "";
    private String m_strIcon = "";
    private String m_shareCallback = "";
    private int m_shareType;
    private Status m_Status;
    private Stat m_Stat;
    /**
     * True between onPageFinished and the next onPageStarted. notifyPageVisibilityChanged sends
     * nothing while this is false.
     */
    private boolean m_bWebPageFinish;
    /**
     * Time of the last onPageFinished whose URL matched the view's current URL.
     * shouldOverrideUrlLoading compares navigations against it to detect jumps that come within
     * 100 ms of a finished load.
     */
    private long mPageLoadFinishedTime;
    /**
     * Holds the FeComm whose answer arrives later, for example after an image picker or earnings
     * page returns. The host reads it through getCacheComm to call back into JS.
     */
    private BoxWebViewLayout.IJsPareComm mCacheComm;
    /**
     * URLs that were current when a navigation happened less than 100 ms after their page
     * finished. Callers query and prune the set through containsHistory and removeHistory.
     */
    private Set<String> m_ContinueUrl = new HashSet<>();
    private boolean m_useWebTitle;
    private BoxWebViewCallback mBoxWebViewCallback;
    /**
     * Maps a page URL to the last usable title received for it, so onPageFinished can restore the
     * title when navigating back to an already titled URL.
     */
    private Map<String, String> m_pageTitleCache;
    private boolean needShowLoading;
    /**
     * The pending alert result from onJsAlert. It is cancelled on detach and in release so the
     * page's alert call is not left waiting.
     */
    private JsResult mJsResult;
    /**
     * Name of a JS function to call once on the next onClickBack. It is set by FeComm command 22
     * or by setJsClickBackFunc.
     */
    private String jsClickBackFunc;
    private WebReceiver mWebReceiver;
    private JsBridge mBridgeWebViewHelper;
    private WebPageListener m_WebPageListener;
    /**
     * Highest progress seen for the current load. onProgressChanged ignores lower values so the
     * bar never moves backwards; onPageStarted resets it to 0.
     */
    private int mRecordProgress;
    private ViewStub mProgressBarViewStub;
    private ProgressBar mProgressBar;
    private boolean mNeedShowProgressBar = true;
    private boolean mIsNeedNoNetworkShow = true; //是否需要显示无网络界面,默认是显示
    /**
     * True while the fade-out animation runs. The MSG_PROGRESS_DONE message checks it to avoid
     * starting a second fade.
     */
    private boolean mIsProgressAnimatorShow = false;
    private ConfigEngine m_ConfigEngine;
    private SongCopyrightConfig m_SongCopyrightConfig;
    private boolean mCanReleaseGlobalPlayer;
    private String mFromType; //拉起H5的来源类型
    private boolean loadingStyleIsCircle;
    /**
     * When false, onInterceptTouchEvent returns true, so touches stop at this layout and never
     * reach the WebView.
     */
    private boolean mCanScroll = true; //用于判断是否拦截事件,true,不拦截事件,false,拦截事件;
    /**
     * Optional hook consulted first in shouldInterceptRequest. A null response falls through to
     * the default WebViewClient behaviour.
     */
    private BoxWebViewLayout.IRequestInterceptor mRequestInterceptor;

    private boolean mNetworkFailedShowClose = false;
    /**
     * Set by an HTTP error on the main document, a receive error or the load timeout.
     * MSG_PAGEFINISHED reads it to pick the no-network page over the web view. loadUrl and reload
     * clear it.
     */
    private boolean m_bLoadUrlError;
    /**
     * Becomes true on the first loadUrl with a non-empty URL. Until then getCurrentUrl returns ""
     * even if the WebView has some URL.
     */
    private boolean mUrlLoaded;
    private FrameLayout m_flWebviewContent;

    /**
     * Read from layout attributes. When either flag is true, the parent is told not to intercept
     * gestures and the matching canScroll* method always reports true.
     */
    private boolean mCanScrollHorizontally;
    private boolean mCanScrollVertically;
    /**
     * Text zoom percentage forced on the WebView, so the page ignores the system font size
     * setting.
     */
    private final int DEFAULT_TEXT_ZOOM = 100;

    /**
     * Bridge message type used for page visibility events and for messages coming through
     * WebReceiver.
     */
    private final static String BROADCAST = "broadcast";

    private final static String VVMUSICWEB_PROTOCOL_PREFIX = "vvmusicweb://";
    private final static String VPIAN_PROTOCOL_PREFIX = "vpian://";

    /**
     * Shared by all instances: set by warmupWebView and by every createWebView call. Once set,
     * warmupWebView does nothing.
     */
    private static boolean warmuped = false;

    //加载超时的时间
    private final static int HIDE_LOADING_DELAY_TIME = 15000;

    private final static int PAGE_VISIBILITY_STATE_SHOW = 2;
    private final static int PAGE_VISIBILITY_STATE_HIDE = 3;

    /**
     * Load timeout, posted 15000 ms after loadUrl and removed by onPageFinished, onReceivedError
     * and onDetachedFromWindow. If it runs, the load is treated as failed: the error flag is set,
     * the no-network page replaces the web view, loading is stopped and the callback receives
     * onPageFinished(false).
     */
    private Runnable hideLoadingDelay = new Runnable() {
        @Override
        public void run() {
            sLog.info("hideLoadingDelay run()");
            m_bLoadUrlError = true;
            showNoNetworkLayout();
            if (m_WebView != null) {
                m_WebView.stopLoading();
            }
            if (mBoxWebViewCallback != null) {
                mBoxWebViewCallback.onPageFinished(false);
            }
            closeHideLoadingRunnable();
        }
    };

    /**
     * Forwards network changes to the page. Only events whose net type equals 3 are handled.
     * Message code 2 is Msg.MSG_CALLJS, so the handler loads javascript:onNetworkChanged(1) when
     * the network is usable and javascript:onNetworkChanged(0) otherwise, always on the main
     * looper.
     */
    private EventListener m_EventListener = new EventListener() {
        @Override
        public void onEvent(EventId eid, EventArgs e) {
            if (eid == EventId.eNetStateChanged) {
                NetStateEvent event = (NetStateEvent) e;
                if (event.getNetType() == 3) {
                    Message msg = m_Handler.obtainMessage(2);
                    if (NetUsable.eEnable == event.getNetUsable()) {
                        msg.obj = StringFormatUtil.format("%s%d%s", "javascript:onNetworkChanged(", 1, ")");
                    } else {
                        msg.obj = StringFormatUtil.format("%s%d%s", "javascript:onNetworkChanged(", 0, ")");
                    }
                    m_Handler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow. It reacts only to
     * the host activity: start sends a "shown" visibility event, and stop sends "hidden" unless
     * the activity is finishing.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            if (activity == m_BaseActivity) {
                notifyPageVisibilityChanged(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            if (activity == m_BaseActivity && !activity.isFinishing()) {
                notifyPageVisibilityChanged(false);
            }
        }
    };

    public BoxWebViewLayout(Context context) {
        this(context, null);
    }

    public BoxWebViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Resolves the host activity before reading attributes. The WebView itself is not built here
     * but in onFinishInflate, after the child views exist.
     */
    public BoxWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (context instanceof BaseFragmentActivity) {
            m_BaseActivity = (BaseFragmentActivity)context;
        } else {
            m_BaseActivity = VVApplication.getApplicationLike().getCurrentActivity();
        }
        initAutoParams(context, attrs);
    }

    /**
     * 设置属性参数
     */
    private void initAutoParams(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WebViewLayout);
        mCanScrollHorizontally = typedArray.getBoolean(R.styleable.WebViewLayout_canScrollHorizontally, false);
        mCanScrollVertically = typedArray.getBoolean(R.styleable.WebViewLayout_canScrollVertically, false);
        mCanReleaseGlobalPlayer = typedArray.getBoolean(R.styleable.WebViewLayout_canReleaseGlobalPlayer, true);
        typedArray.recycle();
    }

    /**
     * Inflates the no-network stub lazily and only once, on the first failure. If
     * mIsNeedNoNetworkShow is false, the layout stays null and the callers simply skip showing it.
     * The close-plus-retry variant replaces the single retry button when
     * setNetworkFailedShowClose(true) was called beforehand.
     */
    private void initNoNetworkLayout() {
        if (mIsNeedNoNetworkShow && m_NoNetworkLayout == null && mNoNetworkViewStub != null) {
            m_NoNetworkLayout = (LinearLayout) mNoNetworkViewStub.inflate();
            ImageView ivRetry = (ImageView) findViewById(R.id.no_network_image);
            DrawableUtils.loadImage(getContext(), ivRetry, R.drawable.co_default_img_wifi_black_new_nor);
            if (mNetworkFailedShowClose) {
                showNetworkFailedButton();
            } else {
                findViewById(R.id.no_network_retry_btn).setOnClickListener(v -> dispatchRetry());
            }
        }
    }

    /**
     * Inflates the progress bar stub on the first loadUrl. After setNeedShowProgress(false) it
     * never exists, and every progress path checks for null.
     */
    private void initProgressBar() {
        if (mNeedShowProgressBar && mProgressBar == null && mProgressBarViewStub != null) {
            mProgressBar = (ProgressBar) mProgressBarViewStub.inflate();
        }
    }

    /**
     * Looks up the services and child views and then builds the WebView. The view lookups must
     * come before initWebView, which adds the WebView into fl_webview_content when that frame
     * exists. The network listener is registered here and removed in destory() or
     * onDetachedFromWindow.
     */
    private void init() {
        sLog.info("init");

        m_pageTitleCache = new HashMap();
        m_Status = getServiceFactory().getServiceProvider(Status.class);
        m_Stat = getServiceFactory().getServiceProvider(Stat.class);
        m_ConfigEngine = getServiceFactory().getServiceProvider(ConfigEngine.class);
        // Config index 3 is cast to SongCopyrightConfig; the field is not read elsewhere in this
        // class.
        m_SongCopyrightConfig = (SongCopyrightConfig) m_ConfigEngine.getConfig(3);

        getServiceFactory().getServiceProvider(EventCenter.class).addListener(EventId.eNetStateChanged, m_EventListener);

        m_flWebviewContent = (FrameLayout) findViewById(R.id.fl_webview_content);
        m_LoadingLayout = (FrameLayout) findViewById(R.id.box_webview_loading_layout);
        mNoNetworkViewStub = (ViewStub) findViewById(R.id.no_network_layout_stub);
        mProgressBarViewStub = (ViewStub) findViewById(R.id.box_webview_progress_stub);

        initWebView();
    }

    public void create() {
    }

    /**
     * Builds the WebView once the XML children exist. Any exception, for example when the system
     * WebView cannot be created, is reported and leaves m_WebView null, so the next loadUrl tries
     * init() again.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            if (m_WebView == null) {
                init();
            }
        } catch (Exception e) {
            StatReporter4.reportWebViewCleared("onFinishInflate", "", Logger.getStackTraceString(e));
            m_WebView = null;
            sLog.errorFormat("onFinishInflate error. msg=%s", e.getMessage());
        }
    }

    /**
     * The WebView goes into the content frame if the layout has one, otherwise directly into this
     * RelativeLayout at full size. Protocol setup comes first because JsBridge wraps the new view;
     * the clients come last so no callback runs before settings are applied.
     */
    private void initWebView() {
        m_WebView = createWebView();
        ActivityTracker.attach(VVApplication.getApplicationLike().getBaseContext());
        ActivityTracker.attach(VVApplication.getApplicationLike().getCurrentActivity());
        if (m_flWebviewContent != null){
            m_flWebviewContent.addView(m_WebView);
        } else {
            addView(m_WebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        initWebViewProtocol();
        initWebViewSetting();
        initWebViewClient();
    }

    /**
     * Creates the WebReceiver only once and forwards its messages to the page as BROADCAST bridge
     * events. A new JsBridge is built for the current WebView every time, and WebLauncherFactory
     * registers the named handlers that FeComm command 0 later looks up.
     */
    private void initWebViewProtocol() {
        if (mWebReceiver == null) {
            mWebReceiver = new WebReceiver(msg -> send(BROADCAST, msg));
        }

        mBridgeWebViewHelper = new JsBridge(m_WebView);
        mBridgeWebViewHelper.attachLayout(this);
        WebLauncherFactory
                .registerJsHandlers(mBridgeWebViewHelper, m_WebView, m_BaseActivity, mCanReleaseGlobalPlayer);
    }

    /**
     * Applies settings before the first load. The user agent is "<channel>/<version>
     * font_scale/<level>". Cache mode is LOAD_DEFAULT online and LOAD_CACHE_ONLY offline. This
     * choice is made again on every loadUrl, because the network may have changed since the view
     * was created.
     */
    private void initWebViewSetting() {
        m_WebView.getSettings().setUserAgentString(getUserAgentString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            m_WebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        m_WebView.getSettings().setJavaScriptEnabled(true);
        m_WebView.requestFocusFromTouch();

        m_WebView.getSettings().setUseWideViewPort(true);
        m_WebView.getSettings().setLoadsImagesAutomatically(true);

        m_WebView.getSettings().setDatabaseEnabled(true);
        String databasePath = m_BaseActivity.getApplication().getDir("database", Context.MODE_PRIVATE).getPath();
        m_WebView.getSettings().setDatabasePath(databasePath);
        m_WebView.getSettings().setDomStorageEnabled(true);
        m_WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        m_WebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        if (isNetAvailable()) {
            m_WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            m_WebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        IWebViewService iWebViewService = ARouter.getInstance().navigation(IWebViewService.class);
        String cacheDirPath = m_BaseActivity.getApplication().getDir("cache", Context.MODE_PRIVATE).getPath();
        // The cache directory lives under the app's private "cache" dir. The size argument is
        // passed unchanged to the router service.
        iWebViewService.setupWebViewCache(m_WebView, cacheDirPath, 8388608L);

        m_WebView.getSettings().setAllowFileAccess(true);
        m_WebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        m_WebView.getSettings().setAllowFileAccessFromFileURLs(false);
        m_WebView.getSettings().setAllowContentAccess(true);
        m_WebView.getSettings().setGeolocationEnabled(true);//允许访问定位
        m_WebView.getSettings().setDomStorageEnabled(true);//开启本地dom存储

        //强制固定字体缩放。
        m_WebView.getSettings().setTextZoom(DEFAULT_TEXT_ZOOM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            m_WebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Installs the WebViewClient that routes navigations and tracks load state, the chrome client
     * for dialogs, titles, progress and file choosers, the javaDelegate object and the download
     * listener.
     */
    private void initWebViewClient() {
        //显示页面资源内容
        class BoxWebViewClient extends WebViewClient {

            private boolean handleJsBridge(WebView view, String targetUrl) {
                String url = targetUrl;
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (Exception e) {
                    sLog.error(e);
                }
                if (url.startsWith("yy://return/")) {
                    if (!NetInformation.isNetWorkAvalible()) {
                        ToastUtil.showToast(R.string.no_net);
                        return true;
                    } else {
                        if (checkProtocolDomain(view.getUrl(), "BoxWebViewLayout:return")) {
                            mBridgeWebViewHelper.handleReturnData(url);
                        } else {
                            sLog.errorFormat("handleJsBridge() return not in domain list, url=%s", view.getUrl());
                        }
                        return true;
                    }
                }
                if (url.startsWith("yy://")) {
                    if (checkProtocolDomain(view.getUrl(), "BoxWebViewLayout:schema")) {
                        mBridgeWebViewHelper.flushMessageQueue();
                    } else {
                        sLog.errorFormat("handleJsBridge() not in domain list, url=%s", view.getUrl());
                    }
                    return true;
                }
                return false;
            }

            /**
             * Returns false for empty or non-vvmusicweb URLs, so later handlers get them. For a
             * whitelisted page the result of buildFeComms decides: if no segment is valid it
             * returns false, and the URL goes on to the vpian check and loadUrl. A non-whitelisted
             * page gets true, which drops the command silently.
             */
            private boolean handleVvMusicWeb(WebView view, String targetUrl) {
                if (StringUtils.isEmpty(targetUrl)) {
                    return false;
                } else if (!targetUrl.startsWith(VVMUSICWEB_PROTOCOL_PREFIX)) {
                    return false;
                } else {
                    if (checkProtocolDomain(view.getUrl(), "BoxWebViewLayout:vvmusicweb")) {
                        return buildFeComms(targetUrl);
                    } else {
                        return true;
                    }
                }
            }

            private boolean handleVpian(WebView view, String targetUrl) {
                if (TextUtils.isEmpty(targetUrl)) {
                    return false;
                }
                if (!targetUrl.startsWith(VPIAN_PROTOCOL_PREFIX)) {
                    return false;
                } else {
                    if (checkProtocolDomain(view.getUrl(), "BoxWebViewLayout:vpian")) {
                        handlerVpanScheme(targetUrl);
                    }
                    return true;
                }
            }

            /**
             * Takes every navigation over and returns true in all cases, so the WebView never
             * follows a link by itself. Before the bridge exists, all navigations are dropped.
             * Custom schemes are checked in a fixed order: bridge, vvmusicweb, then vpian. Any
             * other URL goes through loadUrl, which re-syncs cookies, shows loading and restarts
             * the timeout. Example: a page finishing at t=1000 that navigates at t=1050 (dValue
             * 50) has its URL added to m_ContinueUrl.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mBridgeWebViewHelper == null) {
                    return true;
                }

                if (handleJsBridge(view, url)) {
                    return true;
                }

                if (handleVvMusicWeb(view, url)) {
                    return true;
                }

                if (handleVpian(view, url)) {
                    return true;
                }

                long dValue = System.currentTimeMillis() - mPageLoadFinishedTime;
                sLog.infoFormat("jump time %d ", dValue);
                if (dValue < 100) {
                    m_ContinueUrl.add(view.getUrl());
                }
                loadUrl(url);
                return true;
            }

            /**
             * Only a failure of the main document counts as a load error: either the failing URL
             * equals the current URL, or nothing has been loaded yet (getCurrentUrl returns ""
             * until mUrlLoaded). Failing sub-resources such as images are reported but leave the
             * page visible.
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                String url = getCurrentUrl();
                String errorUrl = request.getUrl().toString();
                int code = errorResponse.getStatusCode();
                String error = errorResponse.getReasonPhrase();
                sLog.errorFormat("WebViewclient onReceivedHttpError() url=%s, reqUrl=%s, statusCode=%s, reason=%s",
                        url, errorUrl, code, error);

                StatReporter4.reportHttpError(url, errorUrl, code, error, mFromType);

                if (TextUtils.equals(url, errorUrl) || StringUtils.isEmpty(url)) {
                    m_bLoadUrlError = true;
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            /**
             * Reports the load time, restores a cached title and cancels the timeout. The
             * show/hide decision is deferred 100 ms through MSG_PAGEFINISHED, so an error reported
             * just after finish can still set m_bLoadUrlError in time. The bridge script injection
             * and the startup message flush run only when the finished URL is still the view's
             * current URL and, for the injection, only on whitelisted pages.
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                sLog.infoFormat("WebViewclient onPageFinished() url = %s ", url);

                StatReporter4.reportPageLoadState(url, "end", mFromType);

                long takeUpMillis = ( System.currentTimeMillis() - loadStartTime );
                reportWebPageLoadTime(url, (int)takeUpMillis);

                if (m_pageTitleCache != null) {
                    String strTitle = m_pageTitleCache.get(url);
                    if (!TextUtils.isEmpty(strTitle)) {
                        setShowTitle(strTitle);
                    }
                }

                if (m_WebPageListener != null) {
                    m_WebPageListener.onPageFinished(view, url);
                }

                closeHideLoadingRunnable();
                m_Handler.sendEmptyMessageDelayed(Msg.MSG_PAGEFINISHED, 100);
                m_bWebPageFinish = true;

                if (!StringUtils.isEmpty(url) && url.equals(view.getUrl())) {
                    mPageLoadFinishedTime = System.currentTimeMillis();

                    if (checkProtocolDomain(view.getUrl(), "vpBoxWebViewLayout:localJs")) {
                        JavascriptInjector.injectAssetJs(view, "WebViewJavascriptBridge.js");
                    }

                    //消耗缓存的消息
                    if (mBridgeWebViewHelper != null && mBridgeWebViewHelper.getStartupMessages() != null) {
                        for (BridgeCall call : mBridgeWebViewHelper.getStartupMessages()) {
                            mBridgeWebViewHelper.dispatchMessage(call);
                        }
                        mBridgeWebViewHelper.setStartupMessages(null);
                    }
                }
            }

            /**
             * Any receive error, including ones for sub-resources on the older callback, switches
             * straight to the no-network page and ends the timeout. The later MSG_PAGEFINISHED
             * will see m_bLoadUrlError and keep that state.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                StatReporter4.reportReceivedError(errorCode, description, failingUrl, mFromType);
                sLog.errorFormat("WebViewclient onReceiveError() errorCode = %d description = %s ", errorCode, description);
                m_bLoadUrlError = true;
                showNoNetworkLayout();
                if (mBoxWebViewCallback != null) {
                    mBoxWebViewCallback.onPageFinished(false);
                }
                closeHideLoadingRunnable();
            }

            /**
             * Resets the per-load state: the finish flag, the progress high-water mark and a fully
             * opaque bar at 0, so a bar that faded out at the end of the last load reappears.
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                StatReporter4.reportPageLoadState(url, "start", mFromType);
                sLog.infoFormat("WebViewclient onPageStarted() url = %s ", url);
                m_bWebPageFinish = false;
                mRecordProgress = 0;
                if (mNeedShowProgressBar && mProgressBar != null) {
                    mProgressBar.setProgress(0);
                    mProgressBar.setAlpha(1.0f);
                    showProgressBar();
                }
                loadStartTime = System.currentTimeMillis();

                if (m_WebPageListener != null) {
                    m_WebPageListener.onPageStarted(view, url);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                String baseUrl = getCurrentUrl();
                sLog.debug("WebViewclient onLoadResource() url=%s, res=%s", baseUrl, url);
                super.onLoadResource(view, url);
            }

            /**
             * The custom interceptor gets the first chance at each request. When there is none, or
             * it returns null, the default handling applies, which lets the WebView load the
             * resource from the network.
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (mRequestInterceptor == null) {
                    return super.shouldInterceptRequest(view, request);
                }
                WebResourceResponse response = mRequestInterceptor.shouldInterceptRequest(view, request);
                if (response == null) {
                    response = super.shouldInterceptRequest(view, request);
                }
                return response;
            }

            /**
             * When the renderer dies, this WebView can no longer be used. It is removed from its
             * parent, destroyed and set to null. Returning true tells the system the app handled
             * the loss, so the process is not killed. The next loadUrl sees m_WebView == null and
             * rebuilds everything through init().
             */
            @Override
            public boolean onRenderProcessGone(WebView view,
                    RenderProcessGoneDetail detail) {
                //上报渲染进程挂掉的情况
                StatReporter3.create("bs").reportRenderProcessGone(view);
                try {
                    if (m_WebView != null) {
                        sLog.error( "onRenderProcessGone id = " + view.getId() + " url = " + view.getUrl() );

                        if (m_WebView.getParent() != null) {
                            ((ViewGroup) m_WebView.getParent()).removeView(m_WebView);
                        }

                        m_WebView.destroy();

                        m_WebView = null;
                    }
                } catch (Exception ex) {
                    sLog.exception(ex, "onRenderProcessGone");
                }
                return true;
            }
        }

        m_WebView.setWebViewClient(new BoxWebViewClient());
        m_WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            // Keeps the alert result so it can be cancelled on detach or release. The default
            // dialog handling still runs.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                mJsResult = result;
                return super.onJsAlert(view, url, message, result);
            }

            // In debug builds, console output goes to the app log and returning true suppresses
            // the default logging. Release builds keep the default behaviour.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (Const.debugBuild) {
                    sLog.debug("%s From line = %d of %s ", consoleMessage.message(), consoleMessage.lineNumber(),
                            consoleMessage.sourceId());
                    return true;
                } else {
                    return super.onConsoleMessage(consoleMessage);
                }
            }

            // Grants geolocation to every requesting origin; the final false means the grant is
            // not remembered.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Lets page prompt() calls reach native code. Pages outside the whitelist get the
            // prompt cancelled. Otherwise the host callback fills jsPromptRequest, and its result
            // is returned to the page through confirm. If there is no callback or it declines, the
            // prompt is cancelled. Returning true in all cases means the system prompt dialog is
            // never shown.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                sLog.infoFormat("onJsPrompt result = %s message = %s ", String.valueOf(result), message);

                if (!checkProtocolDomain(view.getUrl(), "BoxWebViewLayout:jsPrompt")) {
                    sLog.verbose("onJsPrompt return");
                    result.cancel();
                    return true;
                }

                com.vv51.mvbox.musicbox.JsBridge.JsPromptRequest jsPromptRequest = new com.vv51.mvbox.musicbox.JsBridge.JsPromptRequest();
                if (mBoxWebViewCallback != null &&
                        mBoxWebViewCallback.onJsPromptHandler(message, defaultValue, jsPromptRequest)) {
                    result.confirm(jsPromptRequest.getResult());
                } else {
                    result.cancel();
                }

                return true;
            }

            // Progress is monotonic within one load: with reports 30, 20, 60, the 20 is ignored.
            // On 100, MSG_PROGRESS_DONE is posted after 300 ms to start the fade-out. API 24+
            // animates the bar between values.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mNeedShowProgressBar && mProgressBar != null) {
                    if (mRecordProgress > newProgress) {
                        return;
                    }
                    mRecordProgress = newProgress;
                    if (Build.VERSION.SDK_INT >= 24) {
                        mProgressBar.setProgress(newProgress, true);
                    } else {
                        mProgressBar.setProgress(newProgress);
                    }
                    if (100 == newProgress) {
                        m_Handler.sendEmptyMessageDelayed(Msg.MSG_PROGRESS_DONE, 300);
                    }
                }
            }

            // Empty titles and titles that look like URLs are skipped, since WebView reports the
            // URL as title before the real one arrives. Usable titles are cached under the current
            // URL and shown at once.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                sLog.infoFormat("WebViewclient onReceivedTitle() title=%s", title);
                if (TextUtils.isEmpty(title) || isUrl(title)) {
                    return;
                }

                if (m_pageTitleCache != null) {
                    m_pageTitleCache.put(view.getUrl(), title);
                }

                setShowTitle(title);
            }

            // Treats a title as a URL if it has an http(s) scheme, or if the text before its first
            // '/' contains a dot. "a.b/c" counts as a URL; "News 1/2" does not, because "News 1"
            // has no dot.
            private boolean isUrl(String title) {
                return title.startsWith("http://") || title.startsWith("https://")
                        || (title.contains("/") && title.substring(0, title.indexOf("/")).contains("."));
            }

            // File input works only when the host activity implements FileChooserHost. Returning
            // false otherwise tells the WebView no chooser is shown.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                             FileChooserParams fileChooserParams) {
                if (valueCallback != null && supportShowFileChooser()) {
                    return FileChooserHelper.getInstance(m_BaseActivity).showFileChooser(valueCallback, fileChooserParams);
                } else {
                    return false;
                }
            }

            /**
             * 用来调用文件选择器
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                if (uploadMsg == null) {
                    return;
                }
                if (!supportShowFileChooser()) {
                    uploadMsg.onReceiveValue(null);
                    return;
                }
                FileChooserHelper.getInstance(m_BaseActivity).openFileChooser(uploadMsg, acceptType, capture);
            }

        });

        //注册供JS调用的对象
        m_WebView.addJavascriptInterface(m_jsObject, "javaDelegate");
        //文件下载
        m_WebView.setDownloadListener(new WebViewDownloadListener(this));
    }

    /**
     * Static class holding only a weak reference, so the WebView's listener does not keep the
     * layout and its activity reachable. Each download is ignored once the layout has been
     * collected.
     */
    static class WebViewDownloadListener implements DownloadListener {

        WeakReference<BoxWebViewLayout> boxWebViewLayoutWeakReference;

        public WebViewDownloadListener(BoxWebViewLayout boxWebViewLayout) {
            this.boxWebViewLayoutWeakReference = new WeakReference<BoxWebViewLayout>(boxWebViewLayout);
        }

        /**
         * Starts an in-app download through MessageDialog when the network is available, otherwise
         * shows a network-failure toast. The app name is taken from the text 12 characters past
         * the last '?' when that position is inside the URL; otherwise URLUtil.guessFileName
         * derives it from the URL, content disposition and MIME type. Example: a 40-character URL
         * with '?' at index 20 gives substring(32).
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {

            BoxWebViewLayout boxWebViewLayout = boxWebViewLayoutWeakReference.get();
            if (boxWebViewLayout == null) {
                return;
            }

            Activity baseActivity = boxWebViewLayout.m_BaseActivity;
            if (StringUtils.isEmpty(url)) return;
            String appName;
            try {
                int index = url.lastIndexOf("?");
                appName = (index >= 0 && index + 12 <= url.length()) ? url.substring(index + 12)
                        : URLUtil.guessFileName(url, contentDisposition, mimetype);
            } catch (Exception e) {
                throw new RuntimeException("onDownloadStart url " + url);
            }

            sLog.infoFormat("webview appName = %s ", appName);
            sLog.infoFormat("webview setDownloadListener lastUrl = %s ", boxWebViewLayout.m_strLastDownUrl);
            sLog.infoFormat("webview setDownloadListener url= %s ", url);
            sLog.infoFormat("webview setDownloadListener appName = %s ", appName);

            if (boxWebViewLayout.m_Status.isNetAvailable()) {
                MessageDialog downLoad = new MessageDialog(baseActivity, true);
                // When the dialog's last type is 30, a new download starts only if the stored
                // status is also 30; otherwise the user is told to try later. With any other last
                // type it starts directly. Each started download sets the status to 30.
                if (30 == downLoad.getDownloadInfo().getLastType()) {
                    if (30 == downLoad.getDownloadInfo().getStatus()) {
                        ToastUtil2.show(baseActivity, baseActivity.getString(R.string.start_down), 0);
                        downLoad.setCancelable(false);
                        downLoad.prepare();
                        downLoad.setDownloadUrl(url);
                        downLoad.setAppName(appName);
                        downLoad.getDownloadInfo().setStatus(30);
                        downLoad.startDownload();
                    } else {
                        ToastUtil2.show(baseActivity, baseActivity.getString(R.string.downing_try_again_later), 0);
                    }
                } else {
                    ToastUtil2.show(baseActivity, baseActivity.getString(R.string.start_down), 0);
                    downLoad.setCancelable(false);
                    downLoad.prepare();
                    downLoad.setDownloadUrl(url);
                    downLoad.setAppName(appName);
                    downLoad.getDownloadInfo().setStatus(30);
                    downLoad.startDownload();
                }
                boxWebViewLayout.m_strLastDownUrl = url;
            } else {
                ToastUtil2.show(baseActivity, baseActivity.getString(R.string.http_network_failure), 0);
            }
        }
    }

    /**
     * Every privileged entry point (bridge URLs, vvmusicweb, vpian, prompt, javaDelegate.get,
     * script injection) calls this with the page's current URL and a label naming the caller.
     */
    private boolean checkProtocolDomain(String url, String method) {
        return DomainWhiteList.isInWhiteList(url, true, method);
    }

    /**
     * What values for m_Handler. MSG_CALLJS is also the literal 2 used by the network event
     * listener.
     */
    private class Msg {
        public final static int MSG_PAGEFINISHED = 1;
        public final static int MSG_CALLJS = 2;
        public final static int MSG_PROGRESS_DONE = 3;
    }

    public class RequestActivityCode {
        public final static int LOGIN_ACTIVITY = 3000;
    }

    /**
     * 初始化Handler.
     */
    private SHandler m_Handler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Runs 100 ms after onPageFinished. Being offline or having a recorded load error
                // shows the no-network page with onPageFinished(false); otherwise the web view is
                // shown with onPageFinished(true).
                case Msg.MSG_PAGEFINISHED:
                    sLog.info("onPageFinished");
                    if (!isNetAvailable() || m_bLoadUrlError) {
                        sLog.infoFormat("onPageFinished m_bLoadUrlError=%s", m_bLoadUrlError);
                        showNoNetworkLayout();
                        if (mBoxWebViewCallback != null) {
                            mBoxWebViewCallback.onPageFinished(false);
                        }
                    } else if (!m_bLoadUrlError) {
                        showWebView();
                        if (mBoxWebViewCallback != null) {
                            mBoxWebViewCallback.onPageFinished(true);
                        }
                    }
                    break;
                case Msg.MSG_PROGRESS_DONE:
                    if (mNeedShowProgressBar && !mIsProgressAnimatorShow) {
                        startProgressAnimator();
                    }
                    break;
                // msg.obj is a full "javascript:..." string. It is skipped once the WebView has
                // been destroyed or lost with its renderer.
                case Msg.MSG_CALLJS:
                    String callback = (String) msg.obj;
                    sLog.infoFormat("call js param = %s ", callback);
                    if (m_WebView != null) {
                        try {
                            m_WebView.loadUrl(callback);
                        } catch (NullPointerException e){
                            sLog.error( e );
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Optional observer notified from the WebViewClient's onPageStarted and onPageFinished with
     * the raw WebView and URL.
     */
    public interface WebPageListener {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    /**
     * Reply channel for one native command: callJs(ret, msg) answers the page and getM_strProtocal
     * returns the command URL. FeComm is the implementation in this class.
     */
    public interface IJsPareComm {
        void callJs(int ret, String msg);

        String getM_strProtocal();
    }

    /**
     * Host-side hooks: the final load outcome, page prompt() handling, and the close and retry
     * buttons of the no-network page.
     */
    public interface BoxWebViewCallback {
        /**
         * 网页加载完成
         *
         * @param success 是否成功加载
         */
        void onPageFinished(boolean success);

        boolean onJsPromptHandler(String string, String defaultValue, com.vv51.mvbox.musicbox.JsBridge.JsPromptRequest request);

        void onClickClose();
        void onRetry();
    }

    /**
     * Exposed to page scripts as window.javaDelegate. These methods run on a WebView binder
     * thread, so any work touching the WebView is posted to m_Handler.
     */
    private class JSObject {
        @JavascriptInterface
        public void get(final String url, final String tempTag) {
            m_Handler.post(() -> {
                if (m_WebView == null || !checkProtocolDomain(m_WebView.getUrl(), "BoxWebViewLayout:get")) {
                    sLog.error("JSObject get() not in domain list");
                    return;
                }
                fetchJson(url, tempTag);
            });
        }

        /**
         * The URL is normalised, then fetched with an HttpRequest tied to the host activity. The
         * body is sanitised so it fits inside a single-quoted JS string: apostrophes become a
         * typographic quote, newlines are removed and escaped double quotes (\") are deleted. The
         * call is then javascript:getJson('<body>','<tag>'). The response result code is not
         * checked before the body is used.
         */
        private void fetchJson(String url, final String tempTag) {
            url = UrlUtil.normalize(url);
            HttpRequest httpRequest = new HttpRequest(true, true, m_BaseActivity);
            httpRequest.get(url, new HttpResultCallback() {

                @Override
                public void onProgress(String url, float fProgress) {
                }

                public void onGetFileResponse(HttpDownloaderResult enHttpDownloaderResult, String strUrl, File file) {
                }

                public void onGetBitmapResponse(HttpDownloaderResult enHttpDownloaderResult, String strUrl,
                                                Bitmap bmp) {
                }

                @Override
                public void onResponse(HttpDownloaderResult enHttpDownloaderResult, String strUrl,
                                       String strContent) {
                    strContent = strContent.replaceAll("'", "’");
                    strContent = strContent.replaceAll("\n", "");
                    strContent = strContent.replaceAll("\\\\\"", "");

                    Message msg = m_Handler.obtainMessage(Msg.MSG_CALLJS);
                    msg.obj = StringFormatUtil.format("%s%s%s%s%s%s%s%s%s", "javascript:getJson(", "'", strContent, "'", ",",
                            "'", tempTag, "'", ")");
                    m_Handler.sendMessage(msg);
                }
            });
        }

        /**
         * Plays the element at index indix among all elements with the given tag name, through a
         * JS snippet run 500 ms later on the main thread. An index past the end fails inside the
         * page's script.
         */
        @JavascriptInterface
        public void autoPlay(String tag, int indix) {
            if (m_WebView != null) {
                String js =
                        StringFormatUtil.format("javascript:(function() { var videos = document.getElementsByTagName('%s'); videos[%d].play();})()", tag, indix);
                m_Handler.sendMessageDelayed(m_Handler.obtainMessage(Msg.MSG_CALLJS, js), 500);
            }
        }

        /**
         * Routes front-end log lines to the "VV_FE" logger: level 0 is an error and any other
         * level is info.
         */
        @JavascriptInterface
        public void vvFELog(String err, int level) {
            if (level == 0) {
                feLog.error(err);
            } else {
                feLog.info(err);
            }
        }

        /**
         * Reports only two states: 1 (NET_WIFI) whenever any network is available, else 0
         * (NO_NET). A finer wifi/mobile split is only given by FeComm.getNetworkType.
         */
        @JavascriptInterface
        public int networkStatus() {
            if (isNetAvailable()) {
                return FeComm.NetStatus.NET_WIFI;
            } else {
                return FeComm.NetStatus.NO_NET;
            }
        }
    }

    /**
     * Returns "" before the first loadUrl or after the WebView is gone, so callers can compare
     * URLs without null checks.
     */
    public String getCurrentUrl() {
        return m_WebView != null && mUrlLoaded ? m_WebView.getUrl() : "";
    }

    public WebView getWebView() {
        return m_WebView;
    }

    public String getDescription() {
        return m_strDescription;
    }

    public String getIcon() {
        return m_strIcon;
    }

    /**
     * 获得当前页面的标题
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(m_strDefTitle)){
            return m_strDefTitle;
        }
        String title = null;
        if (m_tvTitleView != null) {
            title = m_tvTitleView.getText().toString();
        }
        if (TextUtils.isEmpty(title)) {
            title = m_BaseActivity.getString(R.string.app_name);
        }
        return title;
    }

    private ServiceFactory getServiceFactory() {
        return VVApplication.getApplicationLike().getServiceFactory();
    }

    /**
     * Applies the colour to both the layout and the WebView, so the page's own transparent areas
     * do not show a different colour.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (m_WebView != null) {
            m_WebView.setBackgroundColor(color);
        }
    }

    // 设置WebView是否显示滚动条
    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollbarEnabled) {
        if (m_WebView != null) {
            m_WebView.setVerticalScrollBarEnabled(verticalScrollbarEnabled);
        }
    }

    // 设置WebView是否支持JS
    public void setJavaScriptEnabled(boolean bEnabled) {
        if (m_WebView != null) {
            m_WebView.getSettings().setJavaScriptEnabled(bEnabled);
        }
    }

    public void clearCache(boolean isCache) {
    }

    public void setCallback(BoxWebViewCallback boxWebViewCallback) {
        this.mBoxWebViewCallback = boxWebViewCallback;
    }

    public IJsPareComm getCacheComm() {
        return mCacheComm;
    }

    public void setCacheComm(IJsPareComm cacheComm) {
        this.mCacheComm = cacheComm;
    }

    /**
     * 设置是否需要显示加载进度条
     * @param mNeedShowProgressBar 是否需要显示加载进度条
     */
    public void setNeedShowProgress(boolean mNeedShowProgressBar) {
        this.mNeedShowProgressBar = mNeedShowProgressBar;
    }

    /**
     * 设置是否需要无网的界面
     * @param mIsNeedNoNetworkShow 是否需要无网的界面
     */
    public void setNeedShowNoNetwork(boolean mIsNeedNoNetworkShow) {
        this.mIsNeedNoNetworkShow = mIsNeedNoNetworkShow;
    }

    /**
     * 设置加载的类型
     * @param isLoop true是转圈的加载类型
     */
    public void setLoadingStyleIsCircle(boolean isLoop){
        this.loadingStyleIsCircle = isLoop;
    }

    /**
     * 转圈类型的加载
     */
    private void showCircleLoading(boolean isShowLoading) {
        if (!isShowLoading){
            m_LoadingLayout.removeAllViews();
        }else {
            View loadingView = View.inflate(getContext(), R.layout.webview_loading_circle_progressbar,null);
            m_LoadingLayout.addView(loadingView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    //设置点击返回时调用的js方法
    public void setJsClickBackFunc(String func) {
        this.jsClickBackFunc = func;
    }

    /**
     * Gives the page a chance to handle the back button. When a JS function was registered, it is
     * called once, the registration is cleared and true is returned so the host skips its own back
     * handling. Example: after command 22 registers "goBack", the first back press runs
     * javascript:goBack() and the second one returns false.
     */
    public boolean onClickBack() {
        if (!TextUtils.isEmpty(jsClickBackFunc)) {
            Message msg = m_Handler.obtainMessage(Msg.MSG_CALLJS);
            msg.obj = StringFormatUtil.format("javascript:%s()", jsClickBackFunc);
            m_Handler.sendMessage(msg);
            jsClickBackFunc = "";
            return true;
        }
        return false;
    }

    /**
     * 设置是否需要显示loading
     */
    public void setNeedShowLoading(boolean needShowLoading) {
        this.needShowLoading = needShowLoading;
    }

    /**
     * Binds a title TextView and shows the "loading" title text right away until a page title or
     * the default replaces it.
     */
    public void usePageTitle(TextView titleView, String defaultTitle) {
        m_tvTitleView = titleView;
        m_strDefTitle = defaultTitle;
        if (m_tvTitleView != null) {
            m_tvTitleView.setText(getResources().getString(R.string.web_page_title_load));
        }
    }

    public void setTitleView(TextView titleView, String defaultTitle) {
        m_strDefTitle = defaultTitle;
        m_tvTitleView = titleView;
    }

    public void setWebPageListener(WebPageListener listener) {
        m_WebPageListener = listener;
    }

    public WebPageListener getWebPageListener() {
        return m_WebPageListener;
    }

    /**
     * With web titles enabled, non-empty titles have every '~' removed and one fixed title is
     * mapped to a longer fixed label. An empty title falls back to the default. With web titles
     * disabled, a set default title always wins; if no default exists, the first non-empty page
     * title becomes the default and stays for later pages.
     */
    private void setShowTitle(String strTitle) {
        if (m_tvTitleView == null){
            return;
        }
        if (m_useWebTitle) {
            if (!StringUtils.isEmpty(strTitle)) { // 去掉~号
                strTitle = strTitle.replaceAll("~", "");

                if (strTitle.equals("成就")) {
                    strTitle = "我的成就";
                }

                m_tvTitleView.setText(strTitle);
            } else {
                m_tvTitleView.setText(m_strDefTitle);
            }
        } else {
            if (!TextUtils.isEmpty(m_strDefTitle)) {
                m_tvTitleView.setText(m_strDefTitle);
            } else {
                if (!TextUtils.isEmpty(strTitle)) {
                    m_strDefTitle = strTitle;
                    m_tvTitleView.setText(m_strDefTitle);
                }
            }
        }
    }

    public void setUserWebTitle(boolean useWebTitle) {
        m_useWebTitle = useWebTitle;
    }

    /**
     * WebView加载网页
     *
     * @param url 网页地址
     */
    public void loadUrl(String url) {
        StatReporter4.reportLoadUrl(url, mFromType);
        sLog.infoFormat("load url = %s ", url);
        if (null == m_WebView) {
            sLog.warn("m_WebView == null");
            try {
                init();
            } catch (Exception e) {
                sLog.exception(e, "loadUrl");
                StatReporter4.reportWebViewCleared("loadUrl", url, Logger.getStackTraceString(e));
                m_WebView = null;
                return;
            }
        } else {
            if (isNetAvailable()) {
                m_WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                m_WebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            }
        }
        if (m_WebView != null && !StringUtils.isEmpty(url)) {
            m_bLoadUrlError = false;
            //同步cookie
            CookieUtil.setCookies(getContext(), url, m_WebView);
            initProgressBar();
            showLoadingLayout();
            m_WebView.loadUrl(url);
            mUrlLoaded = true;
            startHideLoadingRunnable();
        }
    }

    /**
     * 执行js方法
     */
    public void excuteJs(String url) {
        if (m_WebView != null) {
            m_WebView.loadUrl(url);
        }
    }

    /**
     * 释放js
     */
    public void freeHandler() {
        if (mBridgeWebViewHelper != null) {
            mBridgeWebViewHelper.release();
        }
    }

    /**
     * Clears the error flag so the next MSG_PAGEFINISHED can show the web view. Unlike loadUrl, it
     * does not re-sync cookies or arm the timeout.
     */
    public void reload() {
        if (m_WebView != null) {
            m_bLoadUrlError = false;
            m_WebView.reload();
        }
    }

    /**
     * 显示进度条
     */
    public void showProgressBar() {
        if (mNeedShowProgressBar && mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades the bar from opaque to transparent over 300 ms and then hides it. The running flag is
     * set on start so a second MSG_PROGRESS_DONE does not start another fade; onPageStarted
     * restores alpha to 1.
     */
    private void startProgressAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsProgressAnimatorShow = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressBar.setVisibility(View.GONE);
                mIsProgressAnimatorShow = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Only when loading is enabled and the views exist; any visible no-network page is hidden
     * first so the two overlays never show together.
     */
    private void showLoadingLayout() {
        if (needShowLoading && m_LoadingLayout != null && m_BaseActivity != null) {
            if (m_NoNetworkLayout != null) {
                m_NoNetworkLayout.setVisibility(View.GONE);
            }
            showLoadingImpl(true);
        }
    }

    /**
     * Final success state: WebView visible, no-network page hidden and loading overlay removed.
     */
    public void showWebView() {
        sLog.info("showWebView()");
        if (m_WebView != null) {
            m_WebView.setVisibility(View.VISIBLE);
        }
        if (m_NoNetworkLayout != null) {
            m_NoNetworkLayout.setVisibility(View.GONE);
        }
        if (m_LoadingLayout != null && m_BaseActivity != null) {
            showLoadingImpl(false);
        }
    }

    public void closeLoading() {
        if (m_LoadingLayout != null && getContext() != null && m_BaseActivity != null) {
            showLoadingImpl(false);
        }
    }

    /**
     * Inflates the no-network page if needed and hides the WebView. When the page cannot exist
     * (mIsNeedNoNetworkShow false), the WebView is still hidden and only the loading overlay is
     * removed.
     */
    private void showNoNetworkLayout() {
        initNoNetworkLayout();
        if (m_NoNetworkLayout != null) {
            m_NoNetworkLayout.setVisibility(View.VISIBLE);
        }
        if (m_WebView != null) {
            m_WebView.setVisibility(View.GONE);
        }
        if (m_LoadingLayout != null && m_BaseActivity != null) {
            showLoadingImpl(false);
        }
    }

    /**
     * Switches the no-network page from the single retry button to the close-plus-retry pair. The
     * message text gets an 8dp top margin, and close is wired to the host callback. It returns
     * early if the layout lacks that button group.
     */
    private void showNetworkFailedButton() {
        View layout = findViewById(R.id.ll_no_network_button);
        if (layout == null) {
            return;
        }
        findViewById(R.id.no_network_retry_btn).setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        TextView noNetworkTextView = (TextView) findViewById(R.id.tv_no_network);
        noNetworkTextView.setText(R.string.svideo_last_page_no_net);
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) noNetworkTextView.getLayoutParams();
        layoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 8), 0, 0);
        noNetworkTextView.setLayoutParams(layoutParams);
        findViewById(R.id.tv_no_network_close).setOnClickListener(v -> {
            if (mBoxWebViewCallback != null) {
                mBoxWebViewCallback.onClickClose();
            }
        });
        findViewById(R.id.tv_no_network_click_retry).setOnClickListener(v -> dispatchRetry());
    }

    /**
     * Toggles the loading frame. Unless the circle style is chosen, the host activity draws its
     * own loading view inside the frame.
     */
    private void showLoadingImpl(boolean isShow) {
        sLog.infoFormat("showLoadingImpl() show=%s", isShow);
        m_LoadingLayout.setVisibility(isShow ? VISIBLE : GONE);
        if (!loadingStyleIsCircle){
            m_BaseActivity.showLoading(isShow, m_LoadingLayout);
        }else {
            showCircleLoading(isShow);
        }
    }

    public void removeHistory(String historyUrl) {
        m_ContinueUrl.remove(historyUrl);
    }

    public boolean containsHistory(String url) {
        return m_ContinueUrl.contains(url);
    }

    public void setStrDefTitle(String strDefTitle) {
        this.m_strDefTitle = strDefTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.m_shareUrl = shareUrl;
    }

    public void setStrDescription(String strDescription) {
        this.m_strDescription = strDescription;
    }

    public void setStrIcon(String strIcon) {
        this.m_strIcon = strIcon;
    }

    public void setShareType(int shareType) {
        this.m_shareType = shareType;
    }

    public void setM_shareNickName(String shareNickName) {
        this.m_shareNickName = shareNickName;
    }

    public void setShareCallback(String shareCallback) {
        this.m_shareCallback = shareCallback;
    }

    public String getShareUrl() {
        return m_shareUrl;
    }

    public String getShareNickName() {
        return m_shareNickName;
    }

    public String getShareUserId() {
        return m_shareUserId;
    }

    public String getShareActiveId() {
        return m_shareActiveId;
    }

    public int getShareType() {
        return m_shareType;
    }

    public String getShareCallback() {
        return m_shareCallback;
    }


    /**
     * File choosing needs the host activity to implement FileChooserHost; any other host gets
     * false.
     */
    public boolean supportShowFileChooser() {
        if (m_BaseActivity != null && m_BaseActivity instanceof FileChooserHelper.FileChooserHost) {
            return true;
        }

        return false;
    }

    public void onDestroy() {
        onDestroy(false);
    }

    /**
     * Full teardown; calling it again is harmless since each step checks for null. The receiver
     * and handler stop first so no queued JS runs against a dying view. The WebView is detached,
     * stopped, stripped of JS, history and children, then destroyed immediately or through
     * WebViewDelayDestroyHelper. Last, the bridge is freed and destory() drops the listener and
     * every remaining reference.
     */
    public void onDestroy(boolean needDelayDestory) {
        sLog.info("onDestroy");

        if (mWebReceiver != null) {
            mWebReceiver.destroy();
            mWebReceiver = null;
        }

        m_Handler.destroy();

        if (m_WebView != null) {

            if (m_WebView.getParent() != null) {
                ((ViewGroup) m_WebView.getParent()).removeView(m_WebView);
            }

            m_WebView.stopLoading();
            m_WebView.getSettings().setJavaScriptEnabled(false);

            m_WebView.clearHistory();
            m_WebView.clearView();
            m_WebView.removeAllViews();

            if (needDelayDestory) {
                WebViewDelayDestroyHelper.delayDestroy(m_WebView);
            } else {
                m_WebView.destroy();
            }

            StatReporter4.reportWebViewCleared("onDestroy", getCurrentUrl(), Log.getStackTraceString(new Exception("Custom stack trace.")));

            m_WebView = null;
        }

        freeJsBridge();
        destory();
    }

    private void freeJsBridge() {
        if (mBridgeWebViewHelper != null) {
            mBridgeWebViewHelper.release();
            mBridgeWebViewHelper = null;
        }
    }

    /**
     * Removes the network listener and releases all held objects; onDestroy calls it as its last
     * step.
     */
    @Deprecated
    public void destory() {
        sLog.info("destory");
        EventCenter eventCenter = getServiceFactory().getServiceProvider(EventCenter.class);
        if (eventCenter != null) {
            eventCenter.removeListener(m_EventListener);
        }
        release();
    }

    /**
     * Cancels any pending alert, detaches clients and the download listener from a WebView that
     * still exists, releases the bridge, clears queued handler work, and nulls the activity,
     * callbacks and title view. After this the layout cannot load again until init runs.
     */
    private void release() {
        if (mJsResult != null) {
            mJsResult.cancel();
            mJsResult = null;
        }

        if (m_WebView != null) {
            m_WebView.setDownloadListener(null);
            m_WebView.setWebChromeClient(null);
            m_WebView.setWebViewClient(null);
            m_WebView.removeAllViews();
            m_WebView.destroy();

            StatReporter4.reportWebViewCleared("release", getCurrentUrl(), Log.getStackTraceString(new Exception("Custom stack trace.")));

            m_WebView = null;
        }

        if (mBridgeWebViewHelper != null) {
            mBridgeWebViewHelper.release();
            mBridgeWebViewHelper = null;
        }

        if (null != m_Handler) {
            m_Handler.removeCallbacksAndMessages(null);
        }
        if (m_BaseActivity != null) {
            m_BaseActivity = null;
        }
        if (mCacheComm != null) {
            mCacheComm = null;
        }

        if (mJsResult != null) {
            mJsResult = null;
        }

        if (m_WebPageListener != null) {
            m_WebPageListener = null;
        }
        if (mBoxWebViewCallback != null) {
            mBoxWebViewCallback = null;
        }
        if (m_tvTitleView != null) {
            m_tvTitleView = null;
        }


    }

    /**
     * Online if either source says so: the Status service is asked first, and NetInformation is
     * the fallback when Status reports no network.
     */
    public boolean isNetAvailable(){
        if (!m_Status.isNetAvailable()){
            return NetInformation.isNetWorkAvalible();
        }
        return m_Status.isNetAvailable();
    }

    public WebReceiver getWebReceiver() {
        return mWebReceiver;
    }

    public boolean isLoadFinish() {
        return m_bWebPageFinish;
    }

    /**
     * Sends a typed message to the page through the JsBridge. Nothing is sent once the bridge has
     * been released.
     */
    public void send(String type, String data){
        send(type, data, null);
    }

    public void send(String type, String data, BridgeCallback callback) {
        if (mBridgeWebViewHelper != null) {
            mBridgeWebViewHelper.send(type, data, callback);
        }
    }

    public class FeComm implements IJsPareComm {
        private String m_strProtocal;
        private String m_strCallback;
        private String m_strCallbackp;
        private WebView mWebView;

        public FeComm(WebView web, String url) {
            m_strProtocal = url;
            m_strCallback = "";
            m_strCallbackp = "";
            mWebView = web;
        }

        /**
         * Reports a boolean as 1 or 0 with an empty message and returns it unchanged.
         */
        public boolean performFeCommCallJsWithResult(FeComm pthis, boolean result) {
            pthis.callJs((result) ? 1 : 0, "");
            return result;
        }

        /**
         * Treats an empty or null message as failure (0, ""); any other text is sent with 1.
         */
        public boolean performFeCommCallJsWithResult(FeComm pthis, String msg) {
            if (StringUtils.isEmpty(msg)) {
                pthis.callJs(0, "");
                return false;
            } else {
                pthis.callJs(1, msg);
                return true;
            }
        }

        public boolean isRight() {
            sLog.infoFormat("fe protocal string = %s ", m_strProtocal);
            if (StringUtils.isEmpty(m_strProtocal)) {
                return false;
            }

            if (m_strProtocal.contains(VVMUSICWEB_PROTOCOL_PREFIX)) {
                sLog.info("is self protocal, and begin process");
                getCallback();
                return true;
            } else {
                sLog.warn("is not self protocal, not process");
                return false;
            }
        }

        /**
         * Each case maps to one native feature. Most pass this FeComm along so the helper answers
         * the page itself. Some cases answer inline with 1 or 0. Cases 21, 31 and 45 store this in
         * mCacheComm first, so the host can answer after the launched screen returns. Unknown
         * codes are ignored and the page gets no reply.
         */
        public void proocess() {
            if (!isRight()) {
                return;
            }

            int func = WebViewHelper.judgeFunc(m_strProtocal);
            switch (func) {
                case 0: // 交给BridgeHandler处理
                    handleWithBridgeHandler();
                    break;
                case 1: { // 发起http请求
                    httpRequest();
                    break;
                }
                case 2: { // 获取客户端的参数
                    getNaitveContext();
                    break;
                }
                case 3: { // 登陆接口
                    sLog.info("fe protocal clientLogin");
                    sLog.infoFormat("fe protocal callback = %s callbackp = %s ", m_strCallback, m_strCallbackp);
                    WebViewHelper.clientLogin(m_BaseActivity, m_Callback);
                    break;
                }
                case 4: { // 进入个人中心
                    sLog.infoFormat("fe protocal callback = %s callbackp = %s ", m_strCallback, m_strCallbackp);
                    callJs(1, "");
                    WebViewHelper.gotoZone(m_strProtocal, m_BaseActivity);
                    break;
                }
                case 5: { // 进入空间播放
                    WebViewHelper.gotoSpacePlay(m_strProtocal, this, m_BaseActivity, m_WebView.getUrl());
                    break;
                }
                case 6: { // 进入视频播放
                    WebViewHelper.gotoVideoPlay(m_strProtocal, this, m_BaseActivity);
                    break;
                }
                case 7: { // 进入录音
                    WebViewHelper.gotoRecorder(m_strProtocal, this, m_Stat, m_BaseActivity, BoxWebViewLayout.this);
                    break;
                }
                case 8: { // 进入原声伴奏录音
                    WebViewHelper.gotoResinger(m_strProtocal, this, m_BaseActivity);
                    break;
                }
                case 9: { // 进入房间
                    WebViewHelper.gotoRoom(m_strProtocal, this, m_BaseActivity);
                    break;
                }
                case 10: { // 进入分享
                    WebViewHelper.gotoShare(m_strProtocal, this, getContext());
                    break;
                }
                case 11: { // 购买音乐币
                    WebViewHelper.gotoBuyMusicMoney(this, m_BaseActivity);
                    break;
                }
                case 12: { // 购买VIP
                    WebViewHelper.gotoBuyVIP(this, m_BaseActivity);
                    break;
                }
                case 13: { // 领取收益
                    gotoReceiveProfit(m_BaseActivity);
                    break;
                }
                case 14: { //赠送VIP
                    WebViewHelper.gotoGiveVip(m_BaseActivity);
                    break;
                }
                case 15: { //添加分享
                    getAddShareInfo(1001);
                    break;
                }
                case 16: { //打开新的H5页面
                    WebViewHelper.openNewWebPage(m_strProtocal, this, m_BaseActivity);
                    break;
                }
                case 17: { // 进入我的房间
                    WebViewHelper.openMyRoom(this, m_BaseActivity);
                    break;
                }
                case 18: {  // 进入房间广场
                    WebViewHelper.gotoRoomSquare(this, m_BaseActivity);
                    break;
                }
                case 19: { //进入直播
                    WebViewHelper.gotoLive(this, m_BaseActivity);
                    break;
                }
                case 20: { // 上报统计数据
                    WebViewHelper.reportStat(this, m_strProtocal);
                    break;
                }
                case 38: {
                    WebViewHelper.reportStatNew(this, m_strProtocal);
                    break;
                }
                case 21:
                    mCacheComm = this;   // 上传图片
                    WebViewHelper.openUploadCoverimg(this, m_BaseActivity, 1006);
                    break;
                case 22:
                    jsClickBackFunc = WebViewHelper.getBackFunc(m_strProtocal);
                    break;
                case 23:
                    WebViewHelper.openNewBrowser(m_strProtocal, this, m_BaseActivity);
                    break;
                case 24: { //添加动态分享
                    getAddShareInfo(1002);
                    break;
                }
                case 25: {
                    boolean bClose = WebViewHelper.closeCurrentBrowser(m_BaseActivity, getProtocalValueJson(m_strProtocal));
                    callJs(bClose ? 1 : 0, "");
                    break;
                }
                case 26: {// 进入充值
                    WebViewHelper.gotoPay(this, m_strProtocal, m_BaseActivity);
                    break;
                }
                case 27: { // 进入合唱录音
                    WebViewHelper.gotoChorusRecorder(m_strProtocal, this, m_Stat, m_BaseActivity);
                    break;
                }
                case 28: { // 进入直播间
                    WebViewHelper.enterLiveRoom(m_strProtocal, this, m_BaseActivity);
                    break;
                }
                case 29: { // 进入家族主页
                    WebViewHelper.enterFamilyHome(this, m_strProtocal, m_BaseActivity);
                    break;
                }
                case 30: { // 进入听歌界面
                    WebViewHelper.gotoMusicPlayer(this, m_strProtocal, m_BaseActivity);
                    break;
                }
                case 31:
                    mCacheComm = this;
                    WebViewHelper.openUploadCoverimg(this, m_BaseActivity, 1007);
                    break;
                case 32: { // 进入K房
                    WebViewHelper.gotoKRoom(m_strProtocal, this, m_BaseActivity);
                    break;
                }
                case 33:
                    WebViewHelper.gotoExchange(this, m_BaseActivity); // 进入兑换
                    break;
                case 34:
                    WebViewHelper.openWebViewHandler(this, m_strProtocal, m_BaseActivity);
                    break;
                case 35:
                    WebViewHelper.closeWebViewHandler(m_BaseActivity, getProtocalValueJson(m_strProtocal), this);
                    break;
                case 36:
                    WebViewHelper.startPullNewShare(this, m_strProtocal);
                    break;

                case 37:
                    WebViewHelper.enterLiveRoomPlayerAndAlert(this, m_strProtocal, m_BaseActivity, m_WebView.getUrl());
                    break;
                case 39:
                    closeLoading();
                    break;
                case 41: {
                    // 打开用户名片
                    WebViewHelper.activePersonCard(this, m_BaseActivity, m_strProtocal);
                    break;
                }
                case 42: {
                    //获取客户端code
                    WebViewHelper.getClientCode(this, m_strProtocal);
                    break;
                }
                case 43: { // 获取阿里云token
                    WebViewHelper.getAliyunToken(this, m_BaseActivity);
                    break;
                }
                case 44: {
                    WebViewHelper.startvvshare(this, m_BaseActivity, m_strProtocal);
                    break;
                }
                case 45: {
                    mCacheComm = this;
                    WebViewHelper.openMyEarningsPage(this, m_BaseActivity);
                    break;
                }
                case 46: {
                    WebViewHelper.openAppByScheme(this, m_BaseActivity, m_strProtocal);
                    break;
                }

                case 47: {
                    WebViewHelper.startVvshareTx(this, m_BaseActivity, m_strProtocal);
                    break;
                }

                case 48: {  //跳转到用户信息页面
                    WebViewHelper.openUserInfo(this, m_BaseActivity, m_strProtocal);
                    break;
                }

                case 49: {  //弹出toast
                    WebViewHelper.showToast(this, m_BaseActivity, m_strProtocal);
                    break;
                }

                case 50: {
                    WebViewHelper.openLiveGiftDialog(this);
                    break;
                }

                case 51: {
                    WebViewHelper.closeNativeAudio(this);
                    break;
                }

                case 52: {
                    WebViewHelper.getKRoomInfo(this);
                    break;
                }
                case 53: {
                    WebViewHelper.openKRoomGiftDialog(this);
                    break;
                }
                case 54: {
                    WebViewHelper.openKRoomUserInfo(this, m_BaseActivity, m_strProtocal);
                    break;
                }
                case 55: {
                    WebViewHelper.gotoHomeSong(this, m_BaseActivity, m_strProtocal);
                    break;
                }
                case 56: {
                    boolean bRet = WebViewHelper.postRoomShowEventWithData(109, getProtocalValueJson(m_strProtocal));
                    performFeCommCallJsWithResult(this, bRet);
                    break;
                }
                case 57: {
                    boolean bRet = WebViewHelper.postRoomShowEventWithData(110, getProtocalValueJson(m_strProtocal));
                    performFeCommCallJsWithResult(this, bRet);
                    break;
                }
                case 58: {
                    WebViewHelper.startConfirm(this, m_BaseActivity, m_strProtocal);
                    break;
                }
                case 60: {
                    WebViewHelper.gotoAlbum(m_BaseActivity, this, m_strProtocal);
                    break;
                }
                case 61: {
                    WebViewHelper.gotoUserInfoEditPage(m_BaseActivity, this);
                    break;
                }
                case 62: {
                    WebViewHelper.openChatPage(m_BaseActivity, this, m_strProtocal);
                    break;
                }
                case 63: {
                    WebViewHelper.startVVshareImg(m_BaseActivity, this, m_strProtocal);
                    break;
                }
                case 64: {
                    WebViewHelper.refreshFlowerCount(m_BaseActivity, this, m_strProtocal);
                    break;
                }
                case 65: {
                    WebViewHelper.gotoHomeKroom(m_BaseActivity);
                    break;
                }
                case 66: {
                    WebViewHelper.gotoHomeLive(m_BaseActivity);
                    break;
                }
                case 67: {
                    WebViewHelper.getNetState(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 68: {
                    boolean bOpen = WebViewHelper.openWeexBroswer(m_BaseActivity, getProtocalValueJson(m_strProtocal));
                    callJs(bOpen ? 1 : 0, "");
                    break;
                }
                case 69:{
                    WebViewHelper.openMusicPlayer(this,getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 70: {
                    WebViewHelper.getMusicPlayerState(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 71: {
                    WebViewHelper.getStatusBarHeight(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 72: {
                    WebViewHelper.setStatusBarStyle(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 73: {
                    WebViewHelper.setNavigationStyle(this,getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 74: {
                    WebViewHelper.getNavigationBarHeight(this,getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 75: {
                    WebViewHelper.setNavigationBarBgColor(this,getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 76: {
                    WebViewHelper.setNavigationPlayMusicHidden(this,getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 77: {
                    WebViewHelper.setNavigationTitle(this,getProtocalValueJson(m_strProtocal));
                    break;
                }

                case 78: {
                    WebViewHelper.openArticleGift(getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 79: {
                    WebViewHelper.openArticleGiftBillboard(getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 80: {
                    WebViewHelper.openHomePage(getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 81: {
                    WebViewHelper.gotoTopic(getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 82: {
                    openBindTel(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 83: {
                    WebViewHelper.evokeApplication(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 84: {
                    WebViewHelper.gotoStealthAccess(getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 85: {
                    WebViewHelper.gotoListen(getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 86: {
                    WebViewHelper.openPage(this,getProtocalValueJson(m_strProtocal),BoxWebViewLayout.this);
                    break;
                }
                case 87: {
                    openCommentPanel(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 88: {
                    WebViewHelper.getSongHistory(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 89: {
                    WebViewHelper.removeSongHistory(this, getProtocalValueJson(m_strProtocal));
                    break;
                }
                case 90:
                    WebViewHelper.getReportBaseInfo(this, getProtocalValueJson(m_strProtocal));
                    break;
                case 91:
                    performFeCommCallJsWithResult(this, WebViewHelper.rsaEncrypt(getProtocalValueJson(m_strProtocal)));
                    break;
                case 92:
                    performFeCommCallJsWithResult(this, WebViewHelper.everBright(m_BaseActivity, getProtocalValueJson(m_strProtocal)));
                    break;
                case 93:
                    performFeCommCallJsWithResult(this, WebViewHelper.androidUpdateClient(m_BaseActivity));
                    break;
                case 94:
                    WebViewHelper.openWatchSmallVideo(m_BaseActivity, getProtocalValueJson(m_strProtocal), this, mWebView);
                    break;
                case 95: {
                    boolean bOpen = WebViewHelper.openPopupView(m_BaseActivity, getProtocalValueJson(m_strProtocal));
                    callJs(bOpen ? 1 : 0, "");
                    break;
                }
                case 96: {
                    boolean bClose = WebViewHelper.closePopupView(m_BaseActivity, getProtocalValueJson(m_strProtocal), this);
                    callJs(bClose ? 1 : 0, "");
                    break;
                }
                case 97: {
                    boolean bOpen = WebViewHelper.openUpdateView(m_BaseActivity);
                    performFeCommCallJsWithResult(this, bOpen);
                    break;
                }
                case 98: {
                    fileBlockUpload(getProtocalValueJson(m_strProtocal), this);
                    break;
                }
                case 99:
                    WebViewHelper.gotoPayCommon(this, m_strProtocal, m_BaseActivity);
                    break;
                default:
                    break;
            }
        }

        /**
         * Reads share data from the command's query parameters into the layout's share fields.
         * "desc", "imgUrl" and "nickname" are used when "description", "icon" and "nickName" are
         * empty. isDisabled=1 hides the share icon when the host is a WebPageActivity. Any
         * exception is returned to the page as 0 with its text.
         */
        public void getAddShareInfo(int shareType) {
            try {
                setShareType(shareType);
                Map<String, String> params = WebViewHelper.analysisParams(m_strProtocal);
                m_strDefTitle = params.get("title");
                m_shareUrl = params.get("url");

                m_strDescription = params.get("description");
                if (TextUtils.isEmpty(m_strDescription)) {
                    m_strDescription = params.get("desc");
                }

                m_strIcon = params.get("icon");
                if (TextUtils.isEmpty(m_strIcon)) {
                    m_strIcon = params.get("imgUrl");
                }

                m_shareNickName = params.get("nickName");
                if (TextUtils.isEmpty(m_shareNickName)) {
                    m_shareNickName = params.get("nickname");
                }
                m_shareActiveId = params.get("matchID");
                m_shareUserId = params.get("userID");
                m_shareCallback = params.get("shareBtnCallback");

                String isDisabled = params.get("isDisabled");
                if (isDisabled != null && "1".equals(isDisabled)) {   //隐藏右上角分享按钮
                    if (m_BaseActivity instanceof WebPageActivity) {
                        ((WebPageActivity) m_BaseActivity).hideShareIcon();
                    }
                }

                callJs(1, "");
            } catch (Exception e) {
                callJs(0, e.toString());
            }
        }

        /**
         * Starts the real-name check for receiving profit; the page gets 1 if that call returns,
         * or 0 with the exception text if it throws.
         */
        public void gotoReceiveProfit(BaseFragmentActivity activity){
            try {
                ReceiveProfitActivity.checkRealNameAuth(activity);
                this.callJs(1,"");
            } catch (Exception e) {
                this.callJs(0, e.toString());
            }
        }


        private void handleWithBridgeHandler() {
            Uri uri;
            String handleName;
            JSONObject jsonObject = new JSONObject();
            try {
                uri = Uri.parse(m_strProtocal);
                Set<String> params = uri.getQueryParameterNames();
                for (String name : params) {
                    jsonObject.put(name, uri.getQueryParameter(name));
                }
                handleName = uri.getHost();
            } catch (Exception e) {
                sLog.error(e);
                sLog.error(e);
                callJsParamError();
                return;
            }
            if (StringUtils.isEmpty(handleName)) {
                sLog.error("handleWithBridgeHandler() handleName is null.");
                callJsParamError();
                return;
            }
            BridgeHandler handler = getBridgeWebViewHelper().getHandler(handleName);
            if (handler == null) {
                sLog.errorFormat("handleWithBridgeHandler() notfind BridgeHandler,handleName=%s", handleName);
                callJs(false, "Client does not support this protocol.");
                return;
            }
            handler.handle(jsonObject.toJSONString(), new BridgeCallback() {
                @Override
                public void onCallBack(String string) {
                }

                @Override
                public void callJs(int ret, String msg) {
                    FeComm.this.callJs(ret, msg);
                }

                @Override
                public String getM_strProtocal() {
                    return FeComm.this.getM_strProtocal();
                }
            });
        }

        public void callJsParamError() {
            callJs(false, "params error.");
        }

        /**
         * Boolean form of callJs; a null result is sent as "" so the escaping in callJs never sees
         * null.
         */
        public void callJs(boolean isSuccess, String result) {
            callJs(isSuccess ? 1 : 0, result == null ? "" : result);
        }

        /**
         * Sends nothing unless a callbackp value was parsed. Backslashes are doubled first, then
         * single and double quotes are escaped, so the text is a valid single-quoted JS literal.
         * Example: ret 1, msg a'b, callback f, callbackp 7 becomes javascript:f(1,'a\'b',7). Doing
         * the backslashes first keeps the escapes added afterwards from being doubled.
         */
        @Override
        public void callJs(int ret, String msg) {
            sLog.infoFormat("callJs ret = %d msg = %s ", ret, msg);
            if (!TextUtils.isEmpty(m_strCallbackp)) {
                Message messsage = m_Handler.obtainMessage(Msg.MSG_CALLJS);
                msg = msg.replaceAll("\\\\", "\\\\\\\\");
                msg = msg.replaceAll("'", "\\\\'");
                msg = msg.replaceAll("\"", "\\\\\"");
                messsage.obj = StringFormatUtil.format("%s%s%s%d%s%s%s%s%s", "javascript:", m_strCallback, "(", ret, ",'", msg,
                        "',", m_strCallbackp, ")");
                m_Handler.sendMessage(messsage);
            }
        }

        /**
         * "callback=" is 9 characters and "callbackp=" is 10. The callback name runs from after
         * "callback=" up to the character before "callbackp=", which drops the '&' between them,
         * and callbackp is everything to the end. Example: "...?callback=cb&callbackp=7" gives
         * "cb" and "7". A missing key, or callbackp placed before callback, leaves both names
         * empty.
         */
        private void getCallback() {
            int icallback = m_strProtocal.indexOf("callback=");
            int icallbackp = m_strProtocal.indexOf("callbackp=");
            if (icallback < 0 || icallbackp < 0 || icallback + 9 > icallbackp - 1) {
                return;
            }
            m_strCallback = m_strProtocal.substring(icallback + 9, icallbackp - 1);
            m_strCallbackp = m_strProtocal.substring(icallbackp + 10);
        }

        /**
         * Passed to clientLogin and run when the login screen returns. The page gets the logged-in
         * user's info as JSON with 1, or 0 with "" if nobody is logged in.
         */
        private BaseWebActivity.ActivityResultListener m_Callback = new BaseWebActivity.ActivityResultListener() {
            @Override
            public void onActivityResult() {
                LoginManager loginManager = getServiceFactory().getServiceProvider(LoginManager.class);
                if (loginManager.hasAnyUserLogin()) {
                    callJs(1, ContentBufferHelper.getInstance(m_BaseActivity).toJson(loginManager.queryUserInfo()));
                } else {
                    callJs(0, "");
                }
            }
        };

        /**
         * Collects app, device, login and network facts for the page. Resolution is "first,second"
         * from the screen-size pair, and network type uses the 0/1/2 codes of getNetworkType.
         */
        private AppContext fillNativeContext() {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            LoginManager loginManager = getServiceFactory().getServiceProvider(LoginManager.class);

            AppContext appContext = new AppContext();
            appContext.setAppName(conf.getAppName());
            appContext.setAppVer(HttpResponseChecker.getAppVersion(m_BaseActivity));
            appContext.setPlatform("android");
            appContext.setOsVer(HttpResponseChecker.getOsVersion());
            appContext.setDeviceModel(HttpResponseChecker.getDeviceModel());
            appContext.setIsLogined((loginManager.hasAnyUserLogin() ? 1 : 0));
            appContext.setUserInfo(loginManager.queryUserInfo());
            appContext.setHasNetWork((isNetAvailable() ? 1 : 0));

            Pair2 resolution = HttpResponseChecker.getScreenSize(m_BaseActivity);
            appContext.setResolution(resolution.getFirst() + "," + resolution.getSecond());
            appContext.setChannelId(StatInfoProvider.getInstance(m_BaseActivity).getChannelId());
            appContext.setNetworkType(getNetworkType());
            return appContext;
        }

        private void getNaitveContext() {
            AppContext appContext = fillNativeContext();
            if (appContext != null) {
                callJs(1, ContentBufferHelper.getInstance(m_BaseActivity).toJson(appContext));
            } else {
                callJs(0, "");
            }
        }

        /**
         * Returns 0 when offline, 1 on wifi and 2 on any other network. NET_4G is never produced
         * here, and if neither wifi nor non-wifi is reported, the result stays 0.
         */
        private int getNetworkType() {
            int networkType = NetStatus.NO_NET;
            if (!m_Status.isNetAvailable()) {
                return NetStatus.NO_NET;
            }

            if (m_Status.isNetAvailableWithWifi()) {
                networkType = NetStatus.NET_WIFI;
            } else if (m_Status.isNetAvailableWithNoWifi()) {
                networkType = NetStatus.NET_3G;
            }

            return networkType;
        }

        /**
         * Lets the page make HTTP requests through native code. Only a successful result sends the
         * body, with apostrophes replaced and newlines removed; every other result sends 0 with
         * "".
         */
        private void httpRequest() {
            sLog.infoFormat("fe protocal callback = %s callbackp = %s ", m_strCallback, m_strCallbackp);
            WebViewHelper.httpRequest(m_strProtocal, m_BaseActivity, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult enHttpDownloaderResult, String strUrl, String strContent) {
                    boolean successful = false;
                    String result = "";
                    if (HttpResultCallback.HttpDownloaderResult.eSuccessful == enHttpDownloaderResult) {
                        successful = true;
                        result = strContent;
                        result = result.replaceAll("'", "’");
                        result = result.replaceAll("\n", "");
                    }

                    callJs(successful ? 1 : 0, result);
                }
            });
        }

        /**
         * Most commands carry their arguments as one "valueJson" query parameter; null if absent.
         */
        private String getProtocalValueJson(String url) {
            Map<String, String> params = WebViewHelper.analysisParams(url);
            return params.get("valueJson");
        }

        /**
         * On success the page gets {"type":<status>} with 1; on failure 0 with "".
         */
        private void openBindTel(FeComm callback, String url){
            WebViewHelper.openBindTel(url, new WebViewHelper.OpenBindTelCallback() {
                @Override
                public void onSuccess(int status) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", status);
                    callback.callJs(1,jsonObject.toJSONString());
                }

                @Override
                public void onFail() {
                    callback.callJs(0, "");
                }
            });

        }

        /**
         * Reports whether the comment panel changed anything as {"isChange":true|false} with 1, or
         * 0 on failure.
         */
        private void openCommentPanel(FeComm callback, String url) {
            WebViewHelper.OpenCommentPanel(url, new WebViewHelper.OpenCommentPanelCallback() {
                @Override
                public void onChange(boolean isChange) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isChange", isChange);
                    callback.callJs(1,jsonObject.toJSONString());
                }

                @Override
                public void onFail() {
                    callback.callJs(0, "");
                }
            });
        }

        @Override
        public String getM_strProtocal() {
            return this.m_strProtocal;
        }

        public WebView getWebView() {
            return this.mWebView;
        }

        /**
         * Codes the page receives for network state. javaDelegate.networkStatus uses only 0 and 1;
         * getNetworkType uses 0, 1 and 2.
         */
        public class NetStatus {
            public final static int NO_NET = 0;
            public final static int NET_WIFI = 1;
            public final static int NET_3G = 2;
            public final static int NET_4G = 3;
        }
    }

    /**
     * An empty argument answers 0. Otherwise the upload is started, its callbacks are forwarded to
     * the page as "fileBlockUpload" bridge events, and 1 is sent right after upload() returns,
     * regardless of how the upload ends.
     */
    private void fileBlockUpload(String file, FeComm feComm){
        if (StringUtils.isEmpty(file)) {
            feComm.callJs(0,"");
            return;
        }
        AnonymousRelationshipTable anonymousRelationshipTable = new AnonymousRelationshipTable();
        anonymousRelationshipTable.upload(file, s -> send("fileBlockUpload", s));
        feComm.callJs(1, "");
    }


    /**
     * The user agent's font_scale is one above the manager's level, so level 0 is sent as
     * font_scale/1.
     */
    private int getAppFontLevel() {
        FontScaleManager scaleManager = FontScaleManager.getInstance();
        return scaleManager.getFontLevel() + 1;
    }

    /**
     * 获得ua, 格式: 渠道/版本 font_scale/字体级别
     */
    private String getUserAgentString() {
        String ua;

        String httpAgentChannel = VVApplication.getApplicationLike().getHttpDifference().getUserAgentName();
        ua = httpAgentChannel + "/" + HttpResponseChecker.getAppVersion(getContext()) + " font_scale/" + getAppFontLevel();

        sLog.infoFormat("getUserAgentString() ua=%s", ua);

        return ua;
    }

    private void reportWebPageLoadTime(String url, int takeUpMillis) {
        EventTracker.create().setFromPage(getFromPage()).setLoadTime(takeUpMillis).setUrl(url).report();
    }

    /**
     * Page name used in load-time reports. When the current screen is itself a web page, the
     * previous page name is used; with no current activity it is "".
     */
    private String getFromPage() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null) return "";
        String fromPage;
        if (activity instanceof WebPageActivity) {
            // 如果是H5界面, from取前一个界面.
            fromPage = activity.getLastPageName();
        } else {
            fromPage = activity.pageName();
        }

        return fromPage;
    }

    /**
     * Only WebViews created outside the main process are reported, with the process name and a
     * stack trace of the caller.
     */
    private static void reportWebViewCreate(boolean inRunable) {
        if (VVApplication.getApplicationLike().isMainProcess()) {
            return;
        }

        StatReporter4.reportWebViewCreate(inRunable, VVApplication.getApplicationLike().getCurrentProcessName(), Log.getStackTraceString(new Exception("Custom stack trace.")));
    }

    /**
     * Marks the shared warm-up flag so a later warmupWebView call does nothing once any real
     * WebView exists.
     */
    private WebView createWebView() {
        reportWebViewCreate(false);
        warmuped = true;
        return realCreateWebView();
    }

    /**
     * Subclasses can override this to supply a different WebView type; the default handles nested
     * scrolling conflicts.
     */
    protected WebView realCreateWebView() {
        return new ScrollConflictWebView(getContext());
    }

    /**
     * 预热webview
     */
    public static void warmupWebView() {
        if (warmuped) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        try {
            reportWebViewCreate(true);
            sLog.info("warmupWebView()");
            new WebView(VVApplication.getApplicationLike().getApplication());
            warmuped = true;
            sLog.info("warmupWebView() finished !!!");
        } catch (Exception e) {
            sLog.error(e.getMessage());
        }
    }

    /**
     * Removing before posting is not done, so each call adds another timeout;
     * closeHideLoadingRunnable removes all of them at once.
     */
    private void startHideLoadingRunnable(){
        sLog.info("startHideLoadingRunnable()");
        m_Handler.postDelayed(hideLoadingDelay, HIDE_LOADING_DELAY_TIME);
    }

    private void closeHideLoadingRunnable(){
        m_Handler.removeCallbacks(hideLoadingDelay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sLog.info("onAttachedToWindow()");
        VVApplication.getApplicationLike().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Sends {"type":"pageVisibilitychange","state":2 or 3,"oriUrl":<url>} as a broadcast, with 2
     * for shown and 3 for hidden. Nothing is sent before the current page has finished loading, or
     * once the WebView is gone.
     */
    public void notifyPageVisibilityChanged(boolean isShow) {
        WebView webView = getWebView();
        if (webView == null || !isLoadFinish()){
            return;
        }
        sLog.infoFormat("notifyPageVisibilityChanged() show=%s", isShow);
        JSONObject jo = new JSONObject();
        jo.put("type", "pageVisibilitychange");
        jo.put("state", isShow ? PAGE_VISIBILITY_STATE_SHOW : PAGE_VISIBILITY_STATE_HIDE);
        jo.put("oriUrl", getCurrentUrl());
        send(BROADCAST, jo.toJSONString());
    }

    /**
     * Stops the load timeout, the network listener and the lifecycle callbacks, and cancels a
     * pending alert. The WebView itself stays alive until onDestroy, so the layout can be attached
     * again.
     */
    @Override
    protected void onDetachedFromWindow() {
        sLog.info("onDetachedFromWindow()");
        sLog.info("start");

        closeHideLoadingRunnable();

        EventCenter eventCenter = getServiceFactory().getServiceProvider(EventCenter.class);
        if (eventCenter != null) {
            eventCenter.removeListener(m_EventListener);
        }
        super.onDetachedFromWindow();
        VVApplication.getApplicationLike().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

        if (mJsResult != null) {
            mJsResult.cancel();
            mJsResult = null;
        }

        sLog.info("end");

    }

    /**
     * With a scroll attribute set, the parent is told not to intercept during a gesture. With
     * mCanScroll false, this layout always intercepts, so the WebView receives no touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果设定该控件可水平或竖向滚动,则处理父层是否拦截事件.
        if (mCanScrollHorizontally || mCanScrollVertically) {
            // requestDisallowInterceptTouchEvent true 父层不拦截事件
            // requestDisallowInterceptTouchEvent false 父层拦截事件
            requestDisallowInterceptTouchEvent(ev);
        }
        if (mCanScroll) {
            // 不拦截事件
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    /**
     * The attribute forces true in every direction, so parents such as pagers always let this view
     * scroll first.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return mCanScrollHorizontally || super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mCanScrollVertically || super.canScrollVertically(direction);
    }

    /**
     * 手动声明父容器是否拦截事件
     */
    private void requestDisallowInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
    }

    /**
     * Return a response to serve the request yourself, or null to let the WebView load it
     * normally.
     */
    public interface IRequestInterceptor {
        @Nullable
        WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    public void setRequestInterceptor(IRequestInterceptor requestInterceptor) {
        this.mRequestInterceptor = requestInterceptor;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * Keeps the WebView's layer type in step with this layout's.
     */
    @Override
    public void setLayerType(int layerType, @Nullable Paint paint) {
        super.setLayerType(layerType, paint);
        if (m_WebView != null) {
            m_WebView.setLayerType(layerType, paint);
        }
    }

    public void setLayerTypeByUrlParams(int layerTypeOf, String url, @Nullable Paint paint) {
        LayerTypeHelper.setLayerTypeByUrlParams(this, layerTypeOf, url, paint);
    }

    public void setFromType(String fromType) {
        this.mFromType = fromType;
    }

    /**
     * Must be set before the first failure, because the no-network page reads it only once, when
     * it is inflated.
     */
    public void setNetworkFailedShowClose(boolean isShowClose){
        mNetworkFailedShowClose = isShowClose;
    }

    public JsBridge getBridgeWebViewHelper() {
        return mBridgeWebViewHelper;
    }

    private boolean buildFeComms(String url) {
        String[] feStrings = url.split("\\^%\\^");
        boolean isAllRight = false;
        for (String str : feStrings) {
            sLog.debug("buildFeComms a fe: %s",str);
            FeComm c = new FeComm(m_WebView, str);
            if (c.isRight()) {
                isAllRight = true;
                c.proocess();
            }
        }
        return isAllRight;
    }

    /**
     * Retry only reaches the host when the network is back; otherwise a network-failure toast is
     * shown and the page stays unchanged.
     */
    private void dispatchRetry() {
        if (!isNetAvailable()) {
            ToastUtil2.showShort(R.string.http_network_failure);
        } else if (mBoxWebViewCallback != null) {
            mBoxWebViewCallback.onRetry();
        }
    }
    /**
     * Opens the vpian URL with ACTION_VIEW. If no app can handle it, the exception is caught and a
     * toast tells the user the scheme could not be opened.
     */
    private void handlerVpanScheme(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            m_BaseActivity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil2.show(m_BaseActivity, m_BaseActivity.getString(R.string.scheme_not_find_vpian), Toast.LENGTH_SHORT);
            sLog.error(e.getStackTrace());
        }
    }
}
