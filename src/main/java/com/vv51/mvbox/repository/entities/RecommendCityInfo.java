/*
 * Holds one recommended city entry: a position code and name, plus a city code and name.
 */
package com.vv51.mvbox.repository.entities;

public class RecommendCityInfo {
    /**
     * Both codes are ints that are 0 when absent; nothing here relates the position code to the
     * city code.
     */
    private int positionCode;
    private String positionName;
    private int cityCode;
    private String cityName;

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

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

    public int getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(int positionCode) {
        this.positionCode = positionCode;
    }
}
