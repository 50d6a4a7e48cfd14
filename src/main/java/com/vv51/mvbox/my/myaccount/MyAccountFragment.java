/*
 * Shows a full-size WebView with JavaScript on and loads the presenter's account address into it.
 * Loading needs both the view and the presenter, so it is tried from both setPresenter and
 * onViewCreated, and only the later of the two actually loads.
 */
package com.vv51.mvbox.my.myaccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;

/**
 * The my-account page's content: the account web page (the address the program's "buy music
 * money" bridge opens) shown in place, once the presenter is bound.
 */
public class MyAccountFragment extends BaseFragment {
    /**
     * Set through setPresenter; this can happen before or after the view exists.
     */
    private MyAccountPresenter presenter;
    /**
     * Created in onCreateView, then destroyed and nulled in onDestroyView, so null means there is
     * no view.
     */
    private WebView webView;

    public static MyAccountFragment newInstance(long userId) {
        MyAccountFragment fragment = new MyAccountFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPresenter(MyAccountPresenter presenter) {
        this.presenter = presenter;
        // Loads at once if the view already exists; otherwise onViewCreated loads it later.
        loadAccount();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAccount();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            // Nulling makes a later setPresenter or loadAccount skip loading instead of using a
            // destroyed view.
            webView = null;
        }
        super.onDestroyView();
    }

    private void loadAccount() {
        // If either one is missing, the other of the two calls does the loading later.
        if (webView == null || presenter == null) {
            return;
        }
        String url = presenter.getAccountUrl();
        // A null or empty address, such as when there is no Conf, leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
