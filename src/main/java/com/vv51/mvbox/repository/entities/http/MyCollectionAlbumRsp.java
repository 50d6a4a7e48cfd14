package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class MyCollectionAlbumRsp extends Rsp {
    private List workCollectionList;
    private int count;

    public List getWorkCollectionList() {
        return workCollectionList;
    }

    public void setWorkCollectionList(List workCollectionList) {
        this.workCollectionList = workCollectionList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
