/*
 * Holds one province's position code and name, two GPS coordinates and a description text, each
 * set and read as is.
 */
package com.vv51.mvbox.repository.entities;

public class ProvinceInfo {
    private int positionCode;
    private String positionName;
    /**
     * Doubles that are 0.0 when unset, which cannot be told apart from a real zero coordinate.
     */
    private double gpsX;
    private double gpsY;
    private String provinceDesc;

    public String getProvinceDesc() {
        return provinceDesc;
    }

    public void setProvinceDesc(String provinceDesc) {
        this.provinceDesc = provinceDesc;
    }

    public int getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(int positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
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
