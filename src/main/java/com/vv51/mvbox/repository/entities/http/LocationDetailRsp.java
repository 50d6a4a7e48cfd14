/*
 * Carries three independent strings, cityName, district and street, each null until its setter
 * runs. Nothing here checks or combines them.
 */
package com.vv51.mvbox.repository.entities.http;

public class LocationDetailRsp extends Rsp {
    private String cityName;
    private String district;
    private String street;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
