/*
 * Response carrying a list of recommended cities; the list stays null until set.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

public class RecommendCityInfoRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    private List<RecommendCityInfo> cityList;

    public List<RecommendCityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<RecommendCityInfo> cityList) {
        this.cityList = cityList;
    }
}
