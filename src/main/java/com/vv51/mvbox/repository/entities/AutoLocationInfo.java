/*
 * A Serializable holder of one automatic location: city and province text, city and position
 * codes, a position name, a location string, an auto-location flag and GPS coordinates.
 * provinceDesc, cityDesc, location and autoLocation can be set here but have no getter.
 * clearLocationInfo resets every field to its default value.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

public class AutoLocationInfo implements Serializable {
    private int positionCode;
    private double gpsX;
    private double gpsY;
    private String cityName;
    private String provinceDesc;
    private int cityCode;
    private String cityDesc;
    private String location;
    private boolean autoLocation;
    private String positionName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceDesc(String provinceDesc) {
        this.provinceDesc = provinceDesc;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAutoLocation(boolean autoLocation) {
        this.autoLocation = autoLocation;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(int positionCode) {
        this.positionCode = positionCode;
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

    /** Forgets the position, before a new fix is kept in the same object. */
    public void clearLocationInfo() {
        // All ten fields are reset here, and a field added to the class must be added to this list
        // too, or its value would survive a clear.
        cityName = null;
        provinceDesc = null;
        cityCode = 0;
        cityDesc = null;
        location = null;
        autoLocation = false;
        positionName = null;
        positionCode = 0;
        // The coordinates go back to 0.0, the same value a field that was never set holds.
        gpsX = 0;
        gpsY = 0;
    }
}
