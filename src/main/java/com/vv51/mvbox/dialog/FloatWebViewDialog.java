/*
 * Shows a web page from the "url" argument in a dialog that fills the window and is anchored at
 * the bottom. onViewCreated finds the views, subscribes to login events, and then loads the page
 * if the network is available, or shows a reload panel if it is not. After a login succeeds or
 * fails, the event listener writes cookies for the page into the web view. The close icon
 * dismisses the dialog, and the reload panel retries once the network is back. onDestroy notifies
 * the dismiss listener, unsubscribes from events and destroys the web view.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.CookieUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.dialog.BaseDialog;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeWebView;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeWebViewClient;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage;

import logging.Logger;

import events.EventArgs;
import events.EventListener;

public class FloatWebViewDialog extends BaseMatchFullDialogFragment implements WebViewDialogOpera, WebViewPage.WebViewPageCallback, IDismissInterface {

    /**
     * Logs exceptions thrown while cookies are being set.
     */
    private Logger log = Logger.create(getClass());

    private BoxWebViewLayout mWebView;
    private ImageView mIvClose;
    private FrameLayout mFlReLoad;

    /**
     * Set through setOnDialogDismissListener and called once from onDestroy.
     */
    private OnDialogDismissListener mOnDestroyListener;

    private Status mStatus;
    private String mUrl;

    private EventListener mEventListener = new EventListener() {

        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            // Only login success and login error events refresh cookies; any other event is
            // ignored.
            if ((eventId == EventId.eLoginOk || eventId == EventId.eLoginError)) {
                if (mWebView == null) {
                    return;
                }

                // The work is posted to the web view, and the null checks are repeated inside the
                // post because the view can be destroyed before it runs.
                mWebView.post(() -> {
                    if (mWebView == null || mWebView.getWebView() == null) {
                        return;
                    }
                    try {
                        CookieUtil.setCookies(getContext(), mUrl, mWebView.getWebView());
                    } catch (Exception e) {
                        // A failure to set cookies is logged with the event name and does not
                        // close the dialog.
                        log.i(e, eventId.name());
                    }
                });
            }
        }
    };

    public FloatWebViewDialog() {
    }

    /**
     * The URL is passed through the arguments Bundle under "url", and onViewCreated reads it from
     * there.
     */
    public static FloatWebViewDialog newInstance(String url) {
        FloatWebViewDialog fragment = new FloatWebViewDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public static FloatWebViewDialog showDialog(String url, FragmentManager manager) {
        String tag = "FloatWebViewDialog";
        // All dialogs shown through this method share one tag, so at most one of them is on screen
        // at a time.
        FloatWebViewDialog dialog = (FloatWebViewDialog) manager.findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismiss();
            // Runs the dismiss now, so the old fragment is removed before the new one is added
            // under the same tag.
            manager.executePendingTransactions();
        }

        dialog = newInstance(url);
        dialog.show(manager, tag);
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_float_webview;
    }

    @Override
    public String getWebPageUrl() {
        // Before onViewCreated sets mUrl, the value comes from the arguments, and it is null if
        // there are no arguments.
        if (!StringUtils.isEmpty(mUrl)) {
            return mUrl;
        }

        return getArguments() == null ? null : getArguments().getString("url");
    }

    @Override
    public WebView getWebView() {
        // Valid only between onViewCreated and onDestroy, while mWebView is set.
        return mWebView.getWebView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BaseDialog(getActivity(), getTheme());
        dialog.setOwnerActivity(getActivity());
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Together with the match-parent width and height, this makes the dialog window cover the
        // screen from the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_float_webview, container);
        return view;
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy and then cleared, so the listener fires only once.
        if (mOnDestroyListener != null) {
            mOnDestroyListener.onDismiss();
            mOnDestroyListener = null;
        }

        super.onDestroy();

        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        if (eventCenter != null) {
            eventCenter.removeListener(mEventListener);
        }

        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }
        mIvClose = null;
        mFlReLoad = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView = (BoxWebViewLayout) view.findViewById(R.id.wv_float_web_view);
        mIvClose = (ImageView) view.findViewById(R.id.iv_float_web_view);
        mFlReLoad = (FrameLayout) view.findViewById(R.id.fl_float_webview_load);
        mIvClose.setOnClickListener(mOnClickListener);
        mFlReLoad.setOnClickListener(mOnClickListener);

        // Relies on the arguments set by newInstance; without them this line throws.
        mUrl = getArguments().getString("url");
        mStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);

        // Both listeners registered here are removed with the same EventCenter in onDestroy.
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        if (eventCenter != null) {
            eventCenter.addListener(EventId.eLoginOk, mEventListener);
            eventCenter.addListener(EventId.eLoginError, mEventListener);
        }
        // The dialog shows through where the page has no background.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setLayerTypeByUrlParams(View.LAYER_TYPE_SOFTWARE, mUrl, null);
        mWebView.setVisibility(View.VISIBLE);
        // Clears the web view cache before any load.
        mWebView.clearCache(true);
        // When offline, the reload panel takes the web view's place and no URL is loaded; a tap on
        // the panel retries later.
        if (!mStatus.isNetAvailable()) {
            mFlReLoad.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            mFlReLoad.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(mUrl);
        }

    }

    /**
     * The reload tap does nothing while the network is still unavailable, so the panel stays
     * visible.
     */
    private View.OnClickListener mOnClickListener = (view) -> {
        int id = view.getId();
        if (id == R.id.iv_float_web_view) {
            dismiss();
        } else if (id == R.id.fl_float_webview_load && mWebView != null && mStatus.isNetAvailable()) {
            mFlReLoad.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(mUrl);
        }
    };


    /**
     * 关闭回调
     */
    @Override
    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        mOnDestroyListener = onDialogDismissListener;
    }

    @Override
    public String getUrl() {
        // Uses the default implementation from WebViewDialogOpera.
        return WebViewDialogOpera.super.getUrl();
    }

    /**
     * Switches between page and reload panel: a finished load shows the web view, and a load error
     * shows the reload panel again.
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The isAdded and view checks skip changes to the views once the dialog has been
            // removed or destroyed.
            if (isAdded() && mFlReLoad != null) {
                mFlReLoad.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorType, String description, String failUrl) {
            super.onReceivedError(webView, errorType, description, failUrl);
            if (isAdded() && mFlReLoad != null) {
                mFlReLoad.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }
    }

}
