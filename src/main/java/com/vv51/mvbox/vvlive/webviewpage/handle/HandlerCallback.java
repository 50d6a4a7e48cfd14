package com.vv51.mvbox.vvlive.webviewpage.handle;

/** How a web page handler answers: the reply JSON on success, or the reason it failed. */
public interface HandlerCallback {
    void onSuccess(String data);

    void onFailure(String msg);
}
