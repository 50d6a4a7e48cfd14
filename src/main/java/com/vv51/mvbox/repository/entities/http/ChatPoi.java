/*
 * A map point made of longitude, latitude, a title and a descriptive title, built either empty for
 * setters to fill or copied from a PoiInfo.
 */
package com.vv51.mvbox.repository.entities.http;

public class ChatPoi {
    private double longitude;
    private double latitude;
    private String title;
    private String desTitle;

    public ChatPoi() {
    }

    /** The place picked on the map, as a chat location message carries it. */
    public ChatPoi(PoiInfo poiInfo) {
        // Values are copied once, so later changes to the PoiInfo do not reach this object; a null
        // poiInfo throws a NullPointerException here.
        this.longitude = poiInfo.getLon();
        this.latitude = poiInfo.getLat();
        this.title = poiInfo.getName();
        // The PoiInfo's location string, not its name, fills desTitle; the name went to title on
        // the line above.
        this.desTitle = poiInfo.getLocation();
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesTitle() {
        return desTitle;
    }

    public void setDesTitle(String desTitle) {
        this.desTitle = desTitle;
    }
}
