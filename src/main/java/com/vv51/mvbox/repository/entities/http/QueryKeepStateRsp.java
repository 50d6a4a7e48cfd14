package com.vv51.mvbox.repository.entities.http;

/** Whether the signed-in user keeps (has collected) the work asked about. */
public class QueryKeepStateRsp extends Rsp {
    private boolean isCollect;

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
