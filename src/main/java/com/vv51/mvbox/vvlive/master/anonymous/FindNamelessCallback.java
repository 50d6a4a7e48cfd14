package com.vv51.mvbox.vvlive.master.anonymous;

/** The nameless status towards one user, on the main thread. */
public interface FindNamelessCallback {
    void onSuccess(long userId, int status);

    void onFailure(long userId, int errorCode);
}
