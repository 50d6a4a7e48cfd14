/*
 * Holds a list of WorkCollectionListBean together with a separate int count, alongside the Rsp
 * fields. Each has its own getter and setter, and nothing ties them together.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import java.util.List;

public class MyCollectionAlbumRsp extends Rsp {
    private List<WorkCollectionListBean> workCollectionList;
    /**
     * Never derived from workCollectionList, so it can differ from the list's size, and it reads 0
     * until it is set.
     */
    private int count;

    public List<WorkCollectionListBean> getWorkCollectionList() {
        return workCollectionList;
    }

    public void setWorkCollectionList(List<WorkCollectionListBean> workCollectionList) {
        this.workCollectionList = workCollectionList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
