package com.vv51.mvbox.svideo.utils;

import android.Manifest;
import android.app.Activity;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.vv51.mvbox.util.PermissionConstants;

import java.util.List;

/** The short video's permissions: the camera and the microphone, asked one after the other. */
public class PermissionHelper {
    private static final String[] RECORD_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** Tells the callback true when both are held, else asks for them. */
    public static void checkPermission(Activity activity, ValueCallback<Boolean> callback) {
        if (PermissionConstants.getInstance().hasPermissions(activity, RECORD_PERMISSIONS)) {
            callback.onReceiveValue(true);
        } else {
            requestPermission(activity, null, callback);
        }
    }

    /** Asks for the camera, then the microphone; the callback gets whether both were granted. */
    public static void requestPermission(Activity activity, String[] permissions, ValueCallback<Boolean> callback) {
        PermissionConstants constants = PermissionConstants.getInstance();
        Runnable askMicrophone = () -> {
            if (constants.checkRecordPermission(activity, onGranted(() -> callback.onReceiveValue(true), callback))) {
                callback.onReceiveValue(true);
            }
        };
        if (constants.requestCamera(activity, onGranted(askMicrophone, callback))) {
            askMicrophone.run();
        }
    }

    private static PermissionConstants.PermissionCallback onGranted(Runnable next, ValueCallback<Boolean> callback) {
        return new PermissionConstants.PermissionCallback() {
            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            }

            @Override
            public void onPermissionsGranted(List<String> permissions) {
                next.run();
            }

            @Override
            public void onPermissionsDenied(List<String> permissions) {
                callback.onReceiveValue(false);
            }
        };
    }
}
