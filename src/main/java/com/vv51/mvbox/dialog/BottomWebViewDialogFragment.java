/*
 * Shows a web page in a bottom sheet that opens fully expanded and fills most of the screen.
 * onCreateDialog builds everything in a set order: read URL and height from the arguments, style
 * the root, add an optional title bar, configure and load the web view, register key and
 * login-event listeners, adjust the window, then size the sheet. An optional OpenShowerConfig can
 * override background, title, progress display, dim, animation and height; it is kept only in a
 * field set by newInstance(OpenShowerConfig). After login succeeds or fails, the page's cookies
 * are re-synced. Dismissal releases the web view, unregisters from the event centre and notifies
 * the dismiss listener.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.musicbox.JsBridge.JsPromptRequest;
import com.vv51.mvbox.selfview.viewpagerbottomsheet.ViewPagerBottomSheetBehavior;
import com.vv51.mvbox.selfview.viewpagerbottomsheet.ViewPagerBottomSheetDialog;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;
import com.vv51.mvbox.selfview.webview.openshower.OpenShowerConfig;
import com.vv51.mvbox.util.CookieUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.vvlive.dialog.BaseWebViewDialogFragment;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage;

import logging.Logger;

import events.EventArgs;
import events.EventListener;

public class BottomWebViewDialogFragment extends BaseWebViewDialogFragment implements WebViewDialogOpera, WebViewPage.WebViewPageCallback, DialogInterface.OnKeyListener, EventListener, IDismissInterface {
    private BoxWebViewLayout mWebView;
    private String mLiveUrl;
    private Logger log = Logger.getLogger(getClass());
    private OnDialogDismissListener mOnDismissListener;
    /**
     * Taken from the dialog in onCreateDialog; updatePeekHeight and onStart both need it set by
     * then.
     */
    private ViewPagerBottomSheetBehavior<?> mBehavior;
    /**
     * Raw value from the arguments; updatePeekHeight treats half of it as dp to subtract from the
     * screen height.
     */
    private int mLiveHeight;
    public static final String LIVE_DIALOG_URL = "url";
    public static final String LIVE_DIALOG_HEIGHT = "dialogHeight";
    public static final int LIVE_BOTTOM_DIALOG = 2;
    private View mView;
    /**
     * Null unless the fragment was built by newInstance(OpenShowerConfig); every use checks for
     * null and then falls back to defaults.
     */
    @Nullable
    private OpenShowerConfig mConfig;

    /**
     * The key listener enables in-page back navigation. The listeners for both login outcomes are
     * paired with removeListener in onDismiss.
     */
    private void setUp(Dialog dialog) {
        dialog.setOnKeyListener(this);
        EventCenter mEventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        if (mEventCenter != null) {
            mEventCenter.addListener(EventId.eLoginOk, this);
            mEventCenter.addListener(EventId.eLoginError, this);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ViewPagerBottomSheetDialog dialog = new ViewPagerBottomSheetDialog(getContext(),R.style.dialog_bottom_sheet);
        mView = View.inflate(getContext(), R.layout.dialog_live_time,null);
        dialog.setContentView(mView);
        // Not cancelable, yet cancelled by touches outside the sheet; the back key is routed to
        // onKey for web history.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // Must run before initView, which loads mLiveUrl.
        initVar();
        setBackground();
        setTitleView();
        initView();
        setUp(dialog);
        dealDialogWindow(dialog);
        // Behaviour is read after the content is set, and before updatePeekHeight uses it.
        mBehavior = dialog.getBehavior();
        updatePeekHeight();
        return dialog;
    }

    private void setTitleView() {
        // A title layout id of 0 means no title bar.
        if(mConfig==null || mConfig.mTitleLayoutId==0){
            return;
        }
        ViewGroup rootView = (ViewGroup) mView;
        View titleView = LayoutInflater.from(rootView.getContext()).inflate(mConfig.mTitleLayoutId, rootView, false);
        View ivBack = titleView.findViewById(R.id.iv_back);
        // The title layout must contain R.id.iv_back, since the click listener is set without a
        // null check.
        ivBack.setOnClickListener(v -> dismiss());
        // Index 0 puts the title above the web view in the root layout.
        rootView.addView(titleView,0);
    }

    public void setBackground() {
        if (mConfig == null) {
            return;
        }
        if(mConfig.mBackgroundDrawable!=null){
            mView.setBackground(mConfig.mBackgroundDrawable);
        }
    }

    private void initVar() {
        // An empty string, not null, when no URL was passed, so later calls get a non-null value.
        mLiveUrl = getArguments().getString(LIVE_DIALOG_URL,"");
        mLiveHeight = getArguments().getInt(LIVE_DIALOG_HEIGHT);
    }

    private void dealDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (mConfig != null) {
            // A negative dim keeps the theme's dim amount; 0 or more replaces it.
            if (mConfig.mWindowDim >= 0) {
                window.setDimAmount(mConfig.mWindowDim);
            }
            // 0 means keep the theme's window animations.
            if (mConfig.mWindowAnimations != 0) {
                window.getAttributes().windowAnimations = mConfig.mWindowAnimations;
            }
        }
    }

    private void initView() {
        mWebView = mView.findViewById(R.id.box_webview_layout);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setLayerTypeByUrlParams(View.LAYER_TYPE_NONE, mLiveUrl, null);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.clearCache(true);
        // The progress bar is shown only when a config explicitly asks for it; the circular
        // loading view is always on.
        mWebView.setNeedShowProgress(mConfig != null && mConfig.mShowProgress);
        mWebView.setNeedShowLoading(true);
        mWebView.setLoadingStyleIsCircle(true);
        setWebViewCallback();
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mLiveUrl);
        mWebView.showProgressBar();
    }

    private void setWebViewCallback() {
        mWebView.setNetworkFailedShowClose(true);
        mWebView.setCallback(new BoxWebViewLayout.BoxWebViewCallback(){
            @Override
            public void onPageFinished(boolean bSuccess) {
            }

            @Override
            public boolean onJsPromptHandler(String message, String defaultValue, JsPromptRequest jsPromptRequest) {
                return false;
            }

            @Override
            public void onRetry() {
                // Retry reloads the original URL, not the page the user navigated to.
                mWebView.loadUrl(mLiveUrl);
            }

            @Override
            public void onClickClose() {
                dismissDialog();

            }
        });
    }

    @Override
    public void onEvent(final EventId eventId, EventArgs e) {
        // 登录结果返回后同步webview的cookie
        if (eventId == EventId.eLoginOk || eventId == EventId.eLoginError) {
            if (mWebView != null) {
                // Posting defers the cookie work to the web view's message queue, and mWebView is
                // checked again when it runs. Any exception is only logged with the event name.
                mWebView.post(() -> {
                    if (mWebView != null && mWebView.getWebView() != null) {
                        try {
                            CookieUtil.setCookies(getContext(), mLiveUrl, mWebView.getWebView());
                        } catch (Exception ex) {
                            log.i(ex, eventId.name());
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back goes through web history while the page can go back. Both the down and up events
        // are consumed, so the dialog never sees them, but navigation happens once, on ACTION_UP.
        // When history is empty, false lets the dialog handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null) {
            WebView webView = mWebView.getWebView();
            if (null != webView && webView.canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    webView.goBack();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public String getUrl() {
        return WebViewDialogOpera.super.getUrl();
    }

    @Override
    public WebView getWebView() {
        return mWebView.getWebView();
    }

    @Override
    public String getWebPageUrl() {
        // The URL the dialog was opened with takes priority; the current page URL is used only
        // when none was given, and "" when there is also no web view.
        if (!TextUtils.isEmpty(mLiveUrl)) {
            return mLiveUrl;
        }
        return null == mWebView ? "" : mWebView.getCurrentUrl();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mView is null when onCreateDialog has not run, and then mBehavior is null too. The
        // expanded state with skipCollapsed set means the sheet opens at full height and does not
        // stop at the peek height when dragged down.
        if (mView != null) {
            // 展开状态
            mBehavior.setState(3);
            mBehavior.setSkipCollapsed(true);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleanup runs after the base dismissal: the web view is destroyed, then listeners are
        // dropped, then the caller is told.
        super.onDismiss(dialog);
        freeWebView();
        removeEventCenterListener();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void freeWebView() {
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.onDestroy();
        }
    }

    private void removeEventCenterListener() {
        EventCenter mEventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        if (mEventCenter != null) {
            mEventCenter.removeListener(this);
        }
    }

    @Override
    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        mOnDismissListener = listener;
    }

    public static BottomWebViewDialogFragment newInstance(OpenShowerConfig config) {
        // The config's top margin becomes the height argument, which updatePeekHeight uses
        // whenever the config has no positive mDialogHeight.
        BottomWebViewDialogFragment dialogFragment = BottomWebViewDialogFragment.newInstance(config.mMarginTopHeight, config.url);
        // Set on the field, not in the arguments Bundle.
        dialogFragment.mConfig = config;
        return dialogFragment;
    }

    public static BottomWebViewDialogFragment newInstance(int height, String url) {
        Bundle args = new Bundle();
        args.putInt(LIVE_DIALOG_HEIGHT, height);
        args.putString(LIVE_DIALOG_URL, url);

        BottomWebViewDialogFragment fragment = new BottomWebViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updatePeekHeight() {
        // A positive config height is used as pixels for both the view and the peek height.
        if (mConfig != null && mConfig.mDialogHeight > 0) {
            int peekHeight = mConfig.mDialogHeight;
            mView.getLayoutParams().height = peekHeight;
            mBehavior.setPeekHeight(peekHeight);
            return;
        }
        if (getArguments() != null) {
            // Otherwise the height is the full physical display height minus half of mLiveHeight,
            // taken as dp. For example, on a 2340-pixel display where 100 dp is 300 px, a
            // mLiveHeight of 200 gives 2340 - 300 = 2040.
            int height = getRealHeight(getContext()) - DensityUtil.dip2px(getContext(), mLiveHeight / 2F);
            mView.getLayoutParams().height = height;
            mBehavior.setPeekHeight(height);
        }
    }

    private int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        // From API 17 getRealMetrics includes areas such as the navigation bar; older versions
        // fall back to getMetrics, which excludes them.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return metrics.heightPixels;
    }

}
