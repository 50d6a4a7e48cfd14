package com.vv51.mvbox.selfview.webview;

/** What a BoxWebViewLayout.BoxWebViewCallback does where it says nothing of its own: a close click does nothing. */
public final class BoxWebViewCallbackDefaults {

    private BoxWebViewCallbackDefaults() {
    }

    public static void onClickClose(BoxWebViewLayout.BoxWebViewCallback callback) {
    }
}
