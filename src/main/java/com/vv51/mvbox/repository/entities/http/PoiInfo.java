/*
 * Holds one point of interest with its location text, latitude/longitude and two distance values,
 * and turns them into display output. getBaiduPoi hands the stored coordinates to
 * LocationUtil.convertToBaidu and returns its array, while getDistanceStr builds a short
 * meters-or-kilometers label from currentDistance alone; the distance field is only stored and
 * returned.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.LocationUtil;
import com.vv51.mvbox.util.ResourceUtil;

import java.text.DecimalFormat;

public class PoiInfo {
    private String location;
    private String name;
    private double lat;
    private double lon;
    private long distance;
    private long currentDistance;

    public double[] getBaiduPoi() {
        //坐标转换，转成百度坐标
        return LocationUtil.convertToBaidu(lat, lon);
    }

    public long getCurrentDistance() {
        return currentDistance;
    }

    public long getDistance() {
        return distance;
    }

    /**
     * Picks a label by range: negative gives "0m", 0–99 the location_distance_100 resource string,
     * 100–999 whole meters such as "450m", and 1000 or more kilometers, whole when the remainder
     * is under 100 (2050 → "2km") and otherwise with one decimal (1500 → "1.5km").
     */
    public String getDistanceStr() {
        if (currentDistance < 0)
            return "0m";

        if (currentDistance < 100) {
            return ResourceUtil.getString(R.string.location_distance_100);
        } else if (currentDistance >= 1000) {
            if (currentDistance % 1000 < 100) {
                return currentDistance / 1000 + "km";
            } else {
                // DecimalFormat rounds half-even here, so 1999 → 1.999 → "2.0km", a form the
                // whole-km branch never produces.
                return new DecimalFormat("#.0").format((float)currentDistance/1000) + "km";
            }
        } else {
            return currentDistance + "m";
        }
    }

    public double getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public void setCurrentDistance(long currentDistance) {
        this.currentDistance = currentDistance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
