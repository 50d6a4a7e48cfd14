package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.HomeRankRegionBean;

import java.util.List;

/** The hot ranking's regions to pick from (the JSON name "regionList" is a guess). */
public class HomeRankRegionListRsp extends Rsp {
    private List<HomeRankRegionBean> regionList;

    public List<HomeRankRegionBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<HomeRankRegionBean> regionList) {
        this.regionList = regionList;
    }
}
