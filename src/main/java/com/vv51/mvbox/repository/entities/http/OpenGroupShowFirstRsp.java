package com.vv51.mvbox.repository.entities.http;

public class OpenGroupShowFirstRsp extends Rsp {
    private int showGroupCount;

    public int getShowGroupCount() {
        return showGroupCount;
    }

    public void setShowGroupCount(int showGroupCount) {
        this.showGroupCount = showGroupCount;
    }
}
