package com.vv51.mvbox.module;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import appcontext.AppContextProvider;

public class LocationUtils {

    /** The answer of a location request: the position, an error, or no position to be had. */
    public static class LocationCallback {
        public void onLocated(double latitude, double longitude) {
        }

        public void onError() {
        }

        public void onFailure() {
        }
    }

    /**
     * Asks the phone's location service for its last known position (network, then GPS). The
     * caller holds the location permission.
     */
    public static void requestLocation(LocationCallback callback) {
        Context context = AppContextProvider.getContext();
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            callback.onError();
            return;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null) {
                callback.onFailure();
            } else {
                callback.onLocated(location.getLatitude(), location.getLongitude());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            callback.onError();
        }
    }
}
