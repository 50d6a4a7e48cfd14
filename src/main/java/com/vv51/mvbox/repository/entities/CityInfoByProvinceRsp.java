/*
 * A response that adds a list of CityInfo entries to the fields inherited from Rsp; the list is
 * null until it is set.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

public class CityInfoByProvinceRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    private List<CityInfo> cityList;

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }
}
