/*
 * Response wrapping one work-collection bean under workCollectionInfo; it stays null until set, so
 * check before reading.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

public class WorkCollectionInfoRsp extends Rsp {
    private WorkCollectionListBean workCollectionInfo;

    public WorkCollectionListBean getWorkCollectionInfo() {
        return workCollectionInfo;
    }

    public void setWorkCollectionInfo(WorkCollectionListBean workCollectionInfo) {
        this.workCollectionInfo = workCollectionInfo;
    }
}
