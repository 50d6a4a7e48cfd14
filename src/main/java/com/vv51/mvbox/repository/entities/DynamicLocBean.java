package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

/** A place a dynamic names (its address and coordinates); it travels to the map page in an Intent. */
public class DynamicLocBean implements Serializable {
    private String detailAddress;
    private boolean notRequestLocation;
    private String location;
    private double lat;
    private double lon;
    private double mapLon;
    private double mapLat;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public boolean isNotRequestLocation() {
        return notRequestLocation;
    }

    public void setNotRequestLocation(boolean notRequestLocation) {
        this.notRequestLocation = notRequestLocation;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMapLon(double mapLon) {
        this.mapLon = mapLon;
    }

    public void setMapLat(double mapLat) {
        this.mapLat = mapLat;
    }

    /** Whether the place can open on the map: it has coordinates. */
    public boolean canLocationClick() {
        return lat != 0 || lon != 0 || mapLat != 0 || mapLon != 0;
    }
}
