/*
 * Hosts one Weex page. The launch helpers pack a WeexOpenConfig into the intent, and onCreate
 * reads it back and builds the title bar and state views. startRender then creates a WXSDKInstance
 * that loads the config's url. The SDK's render callbacks (view created, success, exception) and a
 * 60-second main-thread timeout decide whether the loading view gives way to the page or to an
 * error view, and setReportStatus and BridgeStats record each stage. The rendering and
 * renderSucceeded flags are shared between those callbacks and onResume, which retries a render
 * that never started, while back presses, network changes and broadcasts go through the
 * page-supplied hostCallback.
 */
package com.vv51.mvbox.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pn0.ActivityResultHandler;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXPerformance;
import com.taobao.weex.common.WXRenderStrategy;
import com.vv51.mvbox.AppConfig;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.VVImageTextView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvlive.webviewpage.WebPageDelegate;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage;

import events.EventArgs;
import events.EventListener;

import logging.Logger;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, needOffsetId = "ll_root_head_view_layout")
public class WeexActivity extends BaseFragmentActivity implements IWXRenderListener, WeexHttpAdapter.Callback, BeautyShapeItem, WebViewPage.WebViewPageCallback, WebPageDelegate.Callback, IWeexRenderListener
{
    private final Logger logger = Logger.create(getClass());
    private WXSDKInstance wxInstance;
    private FrameLayout weexLayout;
    private WeexTitleBar headBar;
    private FrameLayout loadingLayout;
    private VVImageTextView failedView;
    private WebPageDelegate webPageDelegate;
    private ActivityResultHandler activityResultHandler;
    private WebReceiver webReceiver;
    /**
     * Set by the page through setHostCallback and null until then, so every use is guarded; it
     * receives back presses, network and music changes, and web broadcasts.
     */
    private ContactTable hostCallback;

    /**
     * Replaced at each successful startRender, so the elapsed times in the view-created and
     * success reports count from the latest render start.
     */
    private RenderTimer timer = new RenderTimer(false);
    /**
     * 60 * 1000 ms = 60 seconds between starting a render and onRenderTimeout, unless a success or
     * an exception cancels the task first.
     */
    private static final long TIMEOUT = 60 * 1000;
    /**
     * Set true only once startRender gets past its network, SDK and creation checks; onResume
     * calls startRender again while it is still false.
     */
    private boolean rendering;
    /**
     * Once true, later exceptions are only reported and no longer cover the page with the error
     * view.
     */
    private boolean renderSucceeded;
    private boolean loadingEnabled = true;
    /**
     * Last stage reached, handed to reportDestroy when the activity ends.
     */
    private WeexReportStatus reportStatus = WeexReportStatus.Non;
    private EventCenter eventCenter = null;

    protected WeexOpenConfig openConfig;

    /**
     * Forwards only eNetStateChanged events, and only once a host callback is registered.
     */
    private EventListener netStateListener = new EventListener() {
        @Override
        public void onEvent(EventId eid, EventArgs args) {
            if (eid != EventId.eNetStateChanged) {
                return;
            }
            if (hostCallback != null) {
                hostCallback.notifyNetStatusChanged();
            }
        }
    };

    /**
     * Uses the main looper, so timeoutTask runs on the UI thread where it touches views.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());
    private Runnable timeoutTask = () -> onRenderTimeout();

    /**
     * Every launch path ends here; the config travels as the weex_open_config Parcelable extra,
     * which onCreate and getWebPageUrl read back.
     */
    public static void startWithConfig(final Context context, WeexOpenConfig config) {
        Intent it = new Intent(context, WeexActivity.class);
        it.putExtra("weex_open_config", config);
        context.startActivity(it);
    }

    /**
     * Shortcut with no title, status bar style 1, the music button not hidden and no callback.
     */
    public static void startPage(Context context, String url, String parameter) {
        startPageWithParams(context, url, false, null, false, parameter);
    }

    public static void startPageWithParams(Context context, String url, boolean statusBarBlack, String title, boolean isMusicPlaying, String parameter) {
        startPageWithCallback(context, url, statusBarBlack, title, isMusicPlaying, parameter, null);
    }

    /**
     * Builds a config from loose arguments: trusted is derived from the url, statusBarBlack true
     * maps to statusBarStyle 0 and false to 1, and a non-null callback is registered in
     * WeexOpenConfig's static map so it can be fired later by key.
     */
    public static void startPageWithCallback(Context context, String url, boolean statusBarBlack, String title, boolean isMusicPlaying, String parameter, OpenCallback callback) {
        WeexOpenConfig config = new WeexOpenConfig();
        config.url = url;
        config.trusted = WeexUrlUtil.isTrustedUrl(url);
        config.title = title;
        config.naviPlayMusicBtnHidden = isMusicPlaying;
        config.statusBarStyle = statusBarBlack ? 0 : 1;
        config.parameter = parameter;
        config.setCallback(callback);
        startWithConfig(context, config);
    }

    public static void startPageWithFlag(Context context, String url, String title, boolean statusBarBlack) {
        startPageWithParams(context, url, statusBarBlack, title, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An activity recreated from saved state is closed instead of rendering again.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_weex);
        BridgeStats.init();

        openConfig = getIntent().getParcelableExtra("weex_open_config");
        // Without a config or url there is nothing to render, and finishing here also skips
        // initView, so the view fields stay null for onDestroy's guarded checks.
        if (openConfig == null || TextUtils.isEmpty(openConfig.url)) {
            logger.info("onCreate() mOpenConfig is null or url is null.");
            finish();
            return;
        }

        logger.infoFormat("onCreate() mOpenConfig info. url=%s title=%s parameter=%s", openConfig.url, openConfig.title, openConfig.parameter);
        setReportStatus(WeexReportStatus.Initial);
        BridgeStats.reportOpen(openConfig.url, openConfig.title, openConfig.parameter, false);

        // The views must exist before startRender, which may immediately show the loading view or
        // an error view.
        initView();
        startRender("create");
        // Messages delivered by the receiver are passed to sendWebBroadcast.
        initReceiver();

        eventCenter = getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eNetStateChanged, netStateListener);
    }

    @Override
    protected void onDestroy() {
        // The handler is torn down first, ahead of the instance and views that timeoutTask uses.
        handler.destroy();

        if (wxInstance != null) {
            // Tells the SDK instance that the activity is gone, then cancels the HTTP requests
            // registered under this page's url.
            wxInstance.onActivityDestroy();
            cancelRequests();
        }

        if (headBar != null) {
            headBar.destroy();
            headBar = null;
        }

        if (hostCallback != null) {
            hostCallback = null;
        }

        if (eventCenter != null) {
            eventCenter.removeListener(netStateListener);
        }

        if (openConfig != null) {
            // Drops this page's callback from the static map, then reports the instance id, the
            // last stage reached and whether any render succeeded.
            openConfig.removeCallback();
            BridgeStats.reportDestroy(getInstanceId(), openConfig.url, false, renderSucceeded, reportStatus);
        }

        if (webPageDelegate != null) {
            webPageDelegate.release();
            webPageDelegate = null;
        }

        if (webReceiver != null) {
            webReceiver.destroy();
            webReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs right after onCreate; if the first startRender stopped early (no network,
        // SDK not ready or creation failed), rendering is still false, so the render is retried
        // here and on each later resume until one starts.
        if (!rendering) {
            startRender("resume");
        }
        if (wxInstance != null) {
            wxInstance.onActivityResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WebReceiver.webPageRestartSend();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wxInstance != null) {
            wxInstance.onActivityPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (wxInstance != null) {
            wxInstance.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wxInstance != null) {
            wxInstance.onActivityStop();
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // Reads performance data from wxInstance rather than the instance argument.
        WXPerformance performance = wxInstance.getWXPerformance();
        logger.infoFormat("IWXRenderListener -> onRenderSuccess() w=%s h=%s performance=%s", width, height, performance == null ? null : performance.toString());
        setReportStatus(WeexReportStatus.RenderSuccess);
        BridgeStats.reportRenderSuccess(getInstanceId(), openConfig.url, timer.getElapsed(), performance, false);
        // The flag is set before the timeout is cancelled and the loading and error views are
        // cleared; from then on, exceptions leave the page visible.
        renderSucceeded = true;
        cancelTimeout();
        hideLoadingView();
        hideFailedView();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        logger.info("IWXRenderListener -> onRefreshSuccess()");
        BridgeStats.reportRefreshSuccess(getInstanceId(), openConfig.url, false);
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        logger.infoFormat("IWXRenderListener -> onException() errCode=%s msg=%s", errCode, msg);
        BridgeStats.reportRenderException(getInstanceId(), openConfig.url, errCode, msg, false);
        setReportStatus(WeexReportStatus.RenderException);
        cancelTimeout();
        hideLoadingView();
        // The error view replaces the page only before the first success; after that, an exception
        // is just reported.
        if (!renderSucceeded) {
            showErrorView(ResourceUtil.getFormattedString(R.string.weex_page_render_error, errCode), false);
            // Only error code -1001 also fires the launch callback, which removes it from the map
            // so a later fire finds nothing.
            if ("-1001".equals(errCode) && openConfig.hasCallback()) {
                openConfig.fireCallback();
            }
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        logger.info("IWXRenderListener -> onViewCreated()");
        setReportStatus(WeexReportStatus.ViewCreated);
        BridgeStats.reportViewCreated(getInstanceId(), openConfig.url, timer.getElapsed(), false);

        // A view that already carries v_weex_view has been attached before, so it is not added a
        // second time.
        if (view.getId() == R.id.v_weex_view) {
            return;
        }

        view.setId(R.id.v_weex_view);
        weexLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Debug builds overlay a small red WEEX label on top of the page.
        if (AppConfig.DEBUG) {
            TextView textView = new TextView(this);
            textView.setTextColor(0xFFFF3939);
            textView.setShadowLayer(1f, 1f, 1f, 0xFFFFFFFF);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setText("WEEX");
            weexLayout.addView(textView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public String pageName() {
        if (openConfig != null) {
            // Side effect: copies the page url into the intent's _url extra each time the page
            // name is read.
            getIntent().putExtra("_url", openConfig.url);
        }
        return "weexpage";
    }

    @Override
    public void onBackPressed() {
        // The page may consume the back press; otherwise normal back handling runs.
        if (hostCallback != null && hostCallback.onClickBackEvent()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public WeexTitleBar getWeexTitleBar() {
        return headBar;
    }

    @Override
    protected void setPlayAnimation(boolean isPlay) {
        super.setPlayAnimation(isPlay);
        if (hostCallback != null) {
            hostCallback.notifyMusicStatusChanged(isPlay);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A registered result handler gets first claim, and the web page delegate sees only
        // results that the handler did not consume.
        if (activityResultHandler != null && activityResultHandler.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (webPageDelegate != null) {
            webPageDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageRequestResult(boolean failed) {
        setReportStatus(failed ? WeexReportStatus.PageReqFailed : WeexReportStatus.PageReqSuccess);
    }

    @Override
    public boolean inMainActivity() {
        // Until the config is read, falls back to the base class answer.
        if (openConfig == null) {
            return super.inMainActivity();
        }
        return openConfig.inMainActivity;
    }

    @Override
    public String getPageParameter() {
        return openConfig == null ? "" : openConfig.parameter;
    }

    @Override
    public void setHostCallback(ContactTable hostCallback) {
        this.hostCallback = hostCallback;
    }

    @Override
    public WebReceiver getWebReceiver() {
        return webReceiver;
    }

    @Override
    public void setWebPageDelegate(WebPageDelegate delegate) {
        webPageDelegate = delegate;
    }

    @Override
    public String getWebPageUrl() {
        if (openConfig != null) {
            return openConfig.url;
        }

        // Falls back to the intent extra when openConfig has not been set yet, and returns null
        // when neither exists.
        Intent intent = getIntent();
        if (intent != null) {
            WeexOpenConfig config = getIntent().getParcelableExtra("weex_open_config");
            if (config != null) {
                return config.url;
            }
        }
        return null;
    }

    @Override
    public ActivityResultHandler getActivityResultHandler() {
        // Created lazily on first request and reused afterwards.
        if (activityResultHandler == null) {
            activityResultHandler = new ActivityResultHandler();
        }
        return activityResultHandler;
    }

    public void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
            showLoading(false, loadingLayout);
        }
    }

    private void initView() {
        weexLayout = (FrameLayout) findViewById(R.id.fl_weex_layout);
        // The title bar takes its settings from openConfig, so initView must run after the config
        // is read.
        headBar = new WeexTitleBar(this, (LinearLayout) findViewById(R.id.ll_root_head_view_layout));
        headBar.bindConfig(openConfig);
        headBar.setBackButtonVisible(true);
        headBar.setBackListener(v -> onBackClicked(v));
        loadingLayout = (FrameLayout) findViewById(R.id.fl_weex_loading_layout);
        failedView = (VVImageTextView) findViewById(R.id.view_weex_failed_layout);
    }

    private void startRender(String initiator) {
        // The checks run in order (network, SDK initialisation, instance creation); each failure
        // shows an error view, records its own status and returns before rendering is set, which
        // leaves room for onResume to retry.
        if (!getServiceProvider(Status.class).isNetAvailable()) {
            showErrorView(ResourceUtil.getString(R.string.http_network_message_resend_error), true);
            setReportStatus(WeexReportStatus.NoNetwork);
            return;
        }

        if (!BridgeStats.checkSdkInit(initiator, false, openConfig.url)) {
            showOpenFailed(-102);
            setReportStatus(WeexReportStatus.UninitSDK);
            return;
        }

        try {
            wxInstance = new WXSDKInstance(this);
            wxInstance.registerRenderListener(this);
            bindHttpAdapter(wxInstance);
            wxInstance.registerStatisticsListener(new WeexStatisticsListener(wxInstance.getInstanceId(), false, openConfig.url));
            // Results arrive through this activity's IWXRenderListener methods, registered just
            // above.
            wxInstance.renderByUrl("VVWeexPage", openConfig.url, BridgeStats.buildRenderOptions(), null, WXRenderStrategy.APPEND_ASYNC);
        } catch (Exception e) {
            logger.error(e);
            BridgeStats.reportException(getInstanceId(), openConfig.url, "-1", e.getMessage(), false);
            showOpenFailed(-103);
            setReportStatus(WeexReportStatus.StartException);
            return;
        }

        // Reached only after a successful start: a fresh timer, the loading view, the 60 s timeout
        // and the rendering flag.
        timer = new RenderTimer(false);
        showLoadingView();
        startTimeout();
        rendering = true;

        setReportStatus(WeexReportStatus.Loading);
    }

    private void initReceiver() {
        webReceiver = new WebReceiver(message -> sendWebBroadcast(message));
    }

    private void bindHttpAdapter(WXSDKInstance instance) {
        ((WeexHttpAdapter) instance.getWXHttpAdapter()).registerCallback(openConfig.url, this);
    }

    private String getInstanceId() {
        // Returns an empty id when no instance exists, for example in reports made before
        // startRender has created one.
        return wxInstance == null ? "" : wxInstance.getInstanceId();
    }

    private void showErrorView(String hint, boolean networkError) {
        if (failedView != null) {
            // A null hint keeps the current text; the image tells network errors apart from other
            // failures.
            if (hint != null) {
                failedView.setText(hint);
            }
            failedView.setImage(networkError ? R.drawable.global_network_disconnet : R.drawable.global_none_data);
            failedView.setVisibility(View.VISIBLE);
        }
    }

    private void hideFailedView() {
        if (failedView != null && failedView.getVisibility() == View.VISIBLE) {
            failedView.setVisibility(View.GONE);
        }
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    private void cancelRequests() {
        if (openConfig != null) {
            ((WeexHttpAdapter) wxInstance.getWXHttpAdapter()).cancelRequest(openConfig.url);
        }
    }

    private void showLoadingView() {
        if (loadingEnabled && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            showLoading(true, loadingLayout);
        }
    }

    private void startTimeout() {
        handler.postDelayed(timeoutTask, TIMEOUT);
    }

    private void setReportStatus(WeexReportStatus status) {
        // The time is stamped on the enum constant itself, so getConsumeTime measures from the
        // last time any page entered that status.
        reportStatus = status;
        status.updateTime();
    }

    private void showOpenFailed(int errno) {
        // Fires the launch callback, if one is still registered, before showing the failure
        // number, for example -102 when the SDK check fails.
        if (openConfig.hasCallback()) {
            openConfig.fireCallback();
        }
        showErrorView(ResourceUtil.getFormattedString(R.string.weex_page_open_failed, errno), false);
    }

    private void onBackClicked(View sender) {
        // The title bar's back button: the host may consume it, otherwise the activity finishes
        // directly instead of going through onBackPressed.
        if (hostCallback != null && hostCallback.onClickBackEvent()) {
            return;
        }
        finish();
    }

    private void sendWebBroadcast(String message) {
        if (hostCallback != null) {
            hostCallback.sendBroadcast(message);
        }
    }

    /**
     * Runs 60 s after a render starts unless cancelled; it replaces the loading view with the
     * timeout message and records RenderTimeout.
     */
    private void onRenderTimeout() {
        hideLoadingView();
        cancelTimeout();

        showErrorView(ResourceUtil.getString(R.string.weex_page_render_timeout), false);

        setReportStatus(WeexReportStatus.RenderTimeout);
        BridgeStats.reportRenderTimeout(getInstanceId(), openConfig.url, false);
    }
}
