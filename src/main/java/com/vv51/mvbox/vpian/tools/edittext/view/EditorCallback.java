package com.vv51.mvbox.vpian.tools.edittext.view;

import android.webkit.WebView;

/** The holder of an editor page: its events, and the page having finished loading. */
public interface EditorCallback extends EditorEventListener {

    void onPageFinished(WebView view, String url);
}
