/*
 * Holds a place as two strings, address and location, plus lat and lon as doubles. It is a plain
 * bean with no Rsp base. Both lat and lon read 0.0 until they are set, so an unset place looks
 * like one at zero.
 */
package com.vv51.mvbox.repository.entities.http;

public class SmartVideoLocation {
    private String address;
    private String location;
    private double lat;
    private double lon;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
