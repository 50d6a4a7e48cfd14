/*
 * Plain data holder for a location lookup: the point at the current location, its city, a token
 * for fetching the next page, and the surrounding points wrapped in BaseData. It has no logic, and
 * each getter returns its field as set, or null if it was never set.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class GpsPoiList {

    private PoiInfo locData;
    private String city;
    private String nextPageToken;
    private BaseData<List<PoiInfo>> roundAreaData;

    public String getCity() {
        return city;
    }

    public PoiInfo getLocData() {
        return locData;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public BaseData<List<PoiInfo>> getRoundAreaData() {
        return roundAreaData;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocData(PoiInfo locData) {
        this.locData = locData;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setRoundAreaData(BaseData<List<PoiInfo>> roundAreaData) {
        this.roundAreaData = roundAreaData;
    }
}
