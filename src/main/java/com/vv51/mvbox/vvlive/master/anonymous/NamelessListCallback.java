package com.vv51.mvbox.vvlive.master.anonymous;

import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp.SpaceUserNameless;

import java.util.List;

/** A page of the nameless list, from the cache or the server, on the main thread. */
public interface NamelessListCallback {
    void onSuccess(List<SpaceUserNameless> list);

    void onError(int errorCode);
}
