package com.vv51.mvbox.repository.entities;

/** The hot ranking's region of a position (the JSON name "region" is a guess). */
public class HomeHotRankLocationRegionRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    private HomeRankRegionBean region;

    public HomeRankRegionBean getRegion() {
        return region;
    }

    public void setRegion(HomeRankRegionBean region) {
        this.region = region;
    }
}
