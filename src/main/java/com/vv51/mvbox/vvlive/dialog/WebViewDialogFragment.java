/*
 * Keeps the address and the cancel flag in the fragment arguments, so both are read again if the
 * fragment is recreated. onCreate applies the flag through setCancelable, and onCreateView builds
 * a bridge web view and starts loading the address. getWebView hands that view out to users of
 * WebViewDialogOpera. The listeners and the bridge callback live only in fields set after
 * creation.
 */
package com.vv51.mvbox.vvlive.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeWebView;

/**
 * A dialog that shows a web page over the current screen. Opened with cannotCanceledAnywhere it
 * closes only when asked to (not by back or a touch outside). The listeners are told when it goes
 * away; a bridge callback handed to it is kept for the page's later answers.
 */
public class WebViewDialogFragment extends DialogFragment implements WebViewDialogOpera {
    private static final String KEY_URL = "url";
    private static final String KEY_CANNOT_CANCELED_ANYWHERE = "cannot_canceled_anywhere";

    private BridgeWebView mWebView;
    private Runnable mOnDismissListener;
    private Runnable mOnCloseListener;
    private BridgeCallback mBridgeCallback;

    public static WebViewDialogFragment newInstance(String url, boolean cannotCanceledAnywhere) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_CANNOT_CANCELED_ANYWHERE, cannotCanceledAnywhere);
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without newInstance, since nothing
        // else supplies arguments.
        setCancelable(!requireArguments().getBoolean(KEY_CANNOT_CANCELED_ANYWHERE));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new BridgeWebView(requireContext());
        String url = requireArguments().getString(KEY_URL);
        // A missing address leaves the web view empty instead of loading anything.
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return mWebView;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    public void setOnDismissListener(Runnable listener) {
        mOnDismissListener = listener;
    }

    public void setOnCloseListener(Runnable listener) {
        mOnCloseListener = listener;
    }

    /**
     * Holds one callback, and a second call replaces the first.
     */
    public void handleBridgeCallback(BridgeCallback callback) {
        mBridgeCallback = callback;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal: the base handling first, then the dismiss listener, then the
        // close listener, each only if set.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.run();
        }
        if (mOnCloseListener != null) {
            mOnCloseListener.run();
        }
    }
}
