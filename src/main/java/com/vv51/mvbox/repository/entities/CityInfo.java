/*
 * A plain holder of one city: its code, name, province and city descriptions and a pair of GPS
 * coordinates, each with a getter and setter.
 */
package com.vv51.mvbox.repository.entities;

public class CityInfo {
    /**
     * The coordinates are doubles and read 0.0 when nothing set them, the same as a real zero.
     */
    private double gpsX;
    private double gpsY;
    private int cityCode;
    private String cityName;
    private String provinceDesc;
    private String cityDesc;

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceDesc() {
        return provinceDesc;
    }

    public void setProvinceDesc(String provinceDesc) {
        this.provinceDesc = provinceDesc;
    }

    public String getCityDesc() {
        return cityDesc;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public double getGpsX() {
        return gpsX;
    }

    public void setGpsX(double gpsX) {
        this.gpsX = gpsX;
    }

    public double getGpsY() {
        return gpsY;
    }

    public void setGpsY(double gpsY) {
        this.gpsY = gpsY;
    }
}
