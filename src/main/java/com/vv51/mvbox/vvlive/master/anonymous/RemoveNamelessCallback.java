package com.vv51.mvbox.vvlive.master.anonymous;

/** Result of IAnonymousServerMaster.removeNameless, on the main thread. */
public interface RemoveNamelessCallback {
    void onSuccess(long userId);

    void onFailure(long userId, int errorCode);
}
