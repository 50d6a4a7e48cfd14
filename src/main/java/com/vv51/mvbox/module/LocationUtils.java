package com.vv51.mvbox.module;

public class LocationUtils {

    public static class LocationCallback {
    }
}
