/*
 * Shows a map centred on a location from a post, topic, chat or short video, together with the
 * device's current position. Each static start method builds a DynamicLocBean and stops early when
 * the network is unavailable (and, for some sources, when the location is not clickable). openMap
 * then skips review builds and runs LoginGuard before launching with the bean as the "locBean"
 * extra. When the map is ready, it places the target marker, zooms to 18 and starts one location
 * request. The first fix adds a replaceable device marker and stops updates. Tapping my-location
 * repeats the request and also moves the camera.
 */
package com.vv51.mvbox.home;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.DynamicLocBean;
import com.vv51.mvbox.repository.entities.TopicTuwenBean;
import com.vv51.mvbox.repository.entities.http.ChatPoi;
import com.vv51.mvbox.repository.entities.http.SmartVideoLocation;
import com.vv51.mvbox.repository.entities.http.TuwenBean;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.R;

import logging.Logger;

import im.ReviewUtils;

import rj.LoginGuard;

public class TuwenMapActivity extends BaseMapActivity implements OnMapReadyCallback {

    public static final Logger log = Logger.forClass(TuwenMapActivity.class);
    /**
     * Null until onMapReady; showMarker checks it before drawing.
     */
    private GoogleMap googleMap;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Only the device-position marker is kept here. The target marker added in onMapReady is not
     * stored and stays on the map.
     */
    private Marker marker;

    public TuwenMapActivity() {
    }

    /**
     * The bean is passed through unchanged.
     */
    public static final void startFromDynamic(Context context, DynamicLocBean locBean) {
        if (!locBean.canLocationClick()) {
            return;
        }

        if (NetworkUtils.isNotAvailable()) {
            return;
        }

        openMap(context, locBean);
    }

    /**
     * Copies both the raw and the map coordinates, plus the address, into a new bean.
     */
    public static final void startFromTopic(Context context, TopicTuwenBean tuwen) {
        if (!tuwen.canLocationClick()) {
            return;
        }

        if (NetworkUtils.isNotAvailable()) {
            return;
        }
        DynamicLocBean locBean = new DynamicLocBean();
        locBean.setLon(tuwen.getLon());
        locBean.setLat(tuwen.getLat());
        locBean.setMapLon(tuwen.getMapLon());
        locBean.setMapLat(tuwen.getMapLat());
        locBean.setDetailAddress(tuwen.getAddress());
        openMap(context, locBean);
    }

    /**
     * No canLocationClick check here; one latitude/longitude pair fills both the raw and map
     * fields, and the title is used as the address.
     */
    public static final void startFromChat(Context context, ChatPoi chatPoi) {
        if (NetworkUtils.isNotAvailable()) {
            return;
        }

        DynamicLocBean locBean = new DynamicLocBean();
        locBean.setLon(chatPoi.getLongitude());
        locBean.setLat(chatPoi.getLatitude());
        locBean.setMapLon(chatPoi.getLongitude());
        locBean.setMapLat(chatPoi.getLatitude());
        locBean.setDetailAddress(chatPoi.getTitle());
        openMap(context, locBean);
    }

    /**
     * No canLocationClick check here. Among the start methods, only this one sets the location
     * text and notRequestLocation on the bean.
     */
    public static void startFromSmartVideo(Context context, SmartVideoLocation location) {
        if (NetworkUtils.isNotAvailable()) {
            return;
        }
        DynamicLocBean locBean = new DynamicLocBean();
        locBean.setLocation(location.getLocation());
        locBean.setDetailAddress(location.getAddress());
        locBean.setMapLat(location.getLat());
        locBean.setMapLon(location.getLon());
        locBean.setLat(location.getLat());
        locBean.setLon(location.getLon());
        locBean.setNotRequestLocation(true);
        openMap(context, locBean);
    }

    public static final void startFromTuwen(Context context, TuwenBean tuwen) {
        if (!tuwen.canLocationClick()) {
            return;
        }

        if (NetworkUtils.isNotAvailable()) {
            return;
        }
        DynamicLocBean locBean = new DynamicLocBean();
        locBean.setLon(tuwen.getLon());
        locBean.setLat(tuwen.getLat());
        locBean.setMapLon(tuwen.getMapLon());
        locBean.setMapLat(tuwen.getMapLat());
        locBean.setDetailAddress(tuwen.getAddress());
        openMap(context, locBean);
    }

    /**
     * Removes the previous device marker first, so at most one is shown.
     */
    private void showMarker(LatLng latLng) {
        if (googleMap == null) {
            return;
        }
        if (this.marker != null) {
            this.marker.remove();
        }
        this.marker = googleMap.addMarker(
                new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ui_location_icon_nor))
                        .anchor(0.5f, 0.5f));
    }

    /**
     * Ignores a null location. Updates are removed on the first non-null fix whatever the flag
     * says, so each request is one-shot; the flag only decides whether the camera moves to the
     * fix.
     */
    private void handleLocation(Location location, boolean removeAfterHandle) {
        if (location == null) {
            return;
        }
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        locationClient.removeLocationUpdates(locationCallback);
        showMarker(latLng);
        if (removeAfterHandle) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
    }

    private void onLocationReceived(boolean removeAfterHandle, Location location) {
        handleLocation(location, removeAfterHandle);
    }

    /**
     * Any earlier callback is unregistered before a new one replaces it, so only the latest
     * request can deliver. It asks for high-accuracy updates every 10 s (at most every 5 s) on the
     * main looper, and also for the last known location. Whichever yields a non-null fix first is
     * handled.
     */
    private void requestLocation(boolean removeAfterHandle) {
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setFastestInterval(5000);

        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                log.infoFormat("onLocationAvailability locationAvailability: %s", locationAvailability.isLocationAvailable());
            }

            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                log.infoFormat("onLocationResult locationResult: %s", locationResult);
                handleLocation(locationResult.getLastLocation(), removeAfterHandle);
            }
        };

        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        // The last location can be null when none is cached. handleLocation ignores it, and the
        // live updates supply the fix instead.
        locationClient.getLastLocation().addOnSuccessListener(location -> onLocationReceived(removeAfterHandle, location));
    }

    private static void launchMap(Context context, DynamicLocBean locBean) {
        Intent i = new Intent();
        i.setClass(context, TuwenMapActivity.class);
        i.putExtra("locBean", locBean);
        context.startActivity(i);
    }

    /**
     * Context is cast to BaseFragmentActivity, so callers must pass one. Both onPass and onSkip
     * launch the map, while onReject does nothing.
     */
    private static void openMap(Context context, DynamicLocBean locBean) {
        if (ReviewUtils.isReviewVersion()) {
            log.info("startMap ignored , isReviewVersion");
            return;
        }
        LoginGuard.check((BaseFragmentActivity) context, new LoginGuard.LoginCallback() {

            @Override
            public void onPass() {
                launchMap(context, locBean);
            }

            @Override
            public void onSkip() {
                launchMap(context, locBean);
            }

            @Override
            public void onReject() {

            }
        }, false);
    }

    /**
     * Passing true makes the next fix move the camera to the device.
     */
    @Override
    public void onMyLocationClick() {
        requestLocation(true);
    }

    @Override
    public String pageName() {
        return null;
    }

    /**
     * Stops location updates only if a client was ever created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * requestLocation(false) adds the device marker without pulling the camera away from the
     * target. The target marker uses a different icon from the device marker.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        requestLocation(false);
        LatLng latLng = new LatLng(getLocBean().getLat(), getLocBean().getLon());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ui_message_icon_locationred_nor))
                .anchor(0.5f, 0.5f);
        this.googleMap.addMarker(markerOptions);
    }

    /**
     * A failure to initialise maps is logged and the fragment is still added. getMapAsync later
     * calls onMapReady on this activity.
     */
    @Override
    public void initMapFragment(int layoutId) {
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception ex) {
            log.errorException(ex);
        }

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(layoutId, mapFragment).commitAllowingStateLoss();
        mapFragment.getMapAsync(this);
    }

}
