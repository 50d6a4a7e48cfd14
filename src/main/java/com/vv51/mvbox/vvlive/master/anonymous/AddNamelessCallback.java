package com.vv51.mvbox.vvlive.master.anonymous;

/** Result of IAnonymousServerMaster.addNameless for the caller's token, on the main thread. */
public interface AddNamelessCallback {
    void onSuccess(long token);

    void onFailure(long token, int errorCode);
}
