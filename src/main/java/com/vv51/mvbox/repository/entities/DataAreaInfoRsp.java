/*
 * Response holding one DataAreaInfo and a list of them; both stay null until set, and nothing here
 * links the single entry to the list.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

public class DataAreaInfoRsp extends Rsp {
    private DataAreaInfo dataAreaInfo;
    private List<DataAreaInfo> dataAreaList;

    public DataAreaInfo getDataAreaInfo() {
        return dataAreaInfo;
    }

    public List<DataAreaInfo> getDataAreaList() {
        return dataAreaList;
    }

    public void setDataAreaInfo(DataAreaInfo dataAreaInfo) {
        this.dataAreaInfo = dataAreaInfo;
    }

    public void setDataAreaList(List<DataAreaInfo> dataAreaList) {
        this.dataAreaList = dataAreaList;
    }
}
