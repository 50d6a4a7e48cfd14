/*
 * convertToBaidu first shifts a point with toGcj02, which adds offsets built from the two
 * polynomial-and-sine transforms, and then applies the BD-09 step in polar form. convert is the
 * same call under another name, and every method depends only on its arguments.
 */
package com.vv51.mvbox.util;

/**
 * Turns GPS coordinates (WGS-84) into Baidu's (BD-09), the system the location messages and the
 * map pages carry: first into China's GCJ-02, then Baidu's offset on top of it.
 */
public final class LocationUtil {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private LocationUtil() {
    }

    /** {latitude, longitude} in BD-09. */
    public static double[] convertToBaidu(double lat, double lon) {
        // The arrays keep latitude first. The BD-09 step treats x as longitude and y as latitude,
        // nudges the radius and the angle, then adds 0.0065 to longitude and 0.006 to latitude.
        // For (0, 0), which lies outside the GCJ-02 box, z is 0 and the result is {0.006, 0.0065}.
        double[] gcj = toGcj02(lat, lon);
        double x = gcj[1];
        double y = gcj[0];
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static double[] convert(double lat, double lon) {
        return convertToBaidu(lat, lon);
    }

    private static double[] toGcj02(double lat, double lon) {
        // Outside this latitude/longitude box the point passes through unshifted, leaving only the
        // Baidu step.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The transforms' outputs become degrees by dividing by the radii of curvature along the
        // meridian and along the parallel at this latitude, both built from A and EE.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
