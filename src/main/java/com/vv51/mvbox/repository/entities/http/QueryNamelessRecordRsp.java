package com.vv51.mvbox.repository.entities.http;

/** The nameless status towards one user, as SpaceUserNameless.getStatus gives it from the cache. */
public class QueryNamelessRecordRsp extends Rsp {
    private int result;

    public int getResult() {
        return result;
    }
}
