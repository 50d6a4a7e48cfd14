/*
 * Extends Rsp with one string, cityName, which stays null until setCityName stores it.
 */
package com.vv51.mvbox.repository.entities.http;

public class CityInfoRsp extends Rsp {
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
