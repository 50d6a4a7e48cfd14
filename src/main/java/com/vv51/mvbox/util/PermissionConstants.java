/*
 * Checks and requests runtime permissions through one shared instance, in groups for storage,
 * phone state, microphone, camera and location, each with its own request code. Each request
 * method first checks every permission of its group and returns true without asking when all are
 * held. Otherwise it stores the given callback as the single pending one and asks the system. When
 * a result is handed to onRequestPermissionsResult, the pending callback is taken and cleared,
 * then told the raw result, then the granted permissions, then the denied ones. The same instance
 * also opens the app's settings and notification settings pages.
 */
package com.vv51.mvbox.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.VVApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Permission checks and requests: the permission groups the app asks for and the one pending callback. */
public class PermissionConstants {

    /**
     * Request codes sent with each group's request and passed back unchanged to the callback.
     */
    public static final int STORAGE_REQUEST_CODE = 1;
    public static final int PHONE_INFO_REQUEST_CODE = 3;
    private static final int RECORD_REQUEST_CODE = 4;
    private static final int CAMERA_REQUEST_CODE = 5;
    private static final int LOCATION_REQUEST_CODE = 6;

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] PHONE_INFO_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    private static final String[] RECORD_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    public interface PermissionCallback {
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

        void onPermissionsGranted(List<String> permissions);

        void onPermissionsDenied(List<String> permissions);
    }

    private static final PermissionConstants INSTANCE = new PermissionConstants();

    /**
     * Bound to the main looper, so post runs its Runnable on the main thread whatever thread calls
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one callback waits at a time; each request that has to ask replaces it, and a result
     * clears it.
     */
    private PermissionCallback pendingCallback;
    /**
     * Fallback for currentActivity when the application reports no current activity; the reference
     * is weak, so an attached activity can still be collected.
     */
    private WeakReference<Activity> attached = new WeakReference<>(null);

    public static PermissionConstants getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Stops at the first permission not granted; an empty array counts as all held.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the storage permissions the app starts with are held. */
    public boolean isGranted(Activity activity) {
        return hasPermissions(activity, STORAGE_PERMISSIONS);
    }

    /** type 1: storage, type 3: phone info. Requests what is missing and returns whether all were held. */
    public boolean checkPermissions(Activity activity, int type) {
        // Only 3 selects phone state; every other type, for example 5, asks for storage with
        // request code 1.
        String[] permissions = type == PHONE_INFO_REQUEST_CODE ? PHONE_INFO_PERMISSIONS : STORAGE_PERMISSIONS;
        return request(activity, permissions, type == PHONE_INFO_REQUEST_CODE ? PHONE_INFO_REQUEST_CODE : STORAGE_REQUEST_CODE, null);
    }

    public void request(Activity activity) {
        checkPermissions(activity, STORAGE_REQUEST_CODE);
    }

    /** Runs the action once storage is granted (right away if it already is). */
    public void request(FragmentActivity activity, FragmentManager fragmentManager, Runnable action) {
        // True means storage was already held, so the action runs now; otherwise runOnGrant runs
        // it after a granting result.
        if (request(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE, runOnGrant(action))) {
            action.run();
        }
    }

    public void runWithPermission(Runnable action) {
        Activity activity = currentActivity();
        if (activity != null) {
            // With no current or attached activity, nothing is requested and the action does not
            // run.
            if (request(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE, runOnGrant(action))) {
                action.run();
            }
        }
    }

    public boolean checkRecordPermission(Activity activity, PermissionCallback callback) {
        return request(activity, RECORD_PERMISSIONS, RECORD_REQUEST_CODE, callback);
    }

    public boolean requestCamera(Activity activity, PermissionCallback callback) {
        return request(activity, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE, callback);
    }

    /** Location permissions. */
    public boolean requestPermissions(Activity activity, PermissionCallback callback) {
        return request(activity, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE, callback);
    }

    /** Nothing is held for a request beyond its callback, which the result hands on. */
    public void onRequestFinished() {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The callback is cleared before it is called, so a callback that starts a new request
        // keeps that new callback pending.
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Pairs each name with its result up to the shorter array. For example, [fine, coarse]
        // with [GRANTED, DENIED] gives granted [fine] and denied [coarse], and then both callbacks
        // run.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // The result's request code is passed on but not compared with the one the pending
        // callback was stored for.
        callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(denied);
        }
    }

    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotificationSettings() {
        Context context = VVApplication.getApplicationLike();
        Intent intent;
        // Android 8.0 and later open the app's own notification settings; older versions fall back
        // to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = appDetails(context);
        }
        // The application context is not an activity, so starting the page needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openPermissionSettings() {
        Context context = VVApplication.getApplicationLike();
        context.startActivity(appDetails(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void showPermissionDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openPermissionSettings())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private Intent appDetails(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    private Activity currentActivity() {
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        return activity != null ? activity : attached.get();
    }

    private PermissionCallback runOnGrant(Runnable action) {
        return new PermissionCallback() {
            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            }

            @Override
            public void onPermissionsGranted(List<String> permissions) {
                // All storage permissions are checked again because the granted list may hold only
                // part of them: write granted with read denied leaves the action unrun.
                if (hasPermissions(VVApplication.getApplicationLike(), STORAGE_PERMISSIONS)) {
                    action.run();
                }
            }

            @Override
            public void onPermissionsDenied(List<String> permissions) {
            }
        };
    }

    /** Returns true when all are held; otherwise asks for the missing ones and reports through the callback. */
    private boolean request(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        // When all are held, no callback is stored, and the caller is expected to act on the true
        // result.
        if (hasPermissions(activity, permissions)) {
            return true;
        }
        // A null callback, as checkPermissions passes, still replaces whatever callback was
        // pending.
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }
}
