package com.vv51.mvbox.vvlive.master.anonymous;

import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp.SpaceUserNameless;

import java.util.List;

/** The nameless relations towards several users, from the cache or from the server. */
public interface FindNamelessRelationsCallback {
    void onSuccess(long token, List<SpaceUserNameless> list);

    void onFailure(long token, int errorCode);
}
