/*
 * A response that adds a list of AppProvince entries to the fields inherited from Rsp; the list
 * stays null until it is set.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

public class AppProvinceInfoRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    private List<AppProvince> appPositionList;

    public List<AppProvince> getAppPositionList() {
        return appPositionList;
    }

    public void setAppPositionList(List<AppProvince> appPositionList) {
        this.appPositionList = appPositionList;
    }
}
