/*
 * Asks PermissionConstants for the camera on the activity the application reports as current, and
 * runs the action once the permission is held.
 */
package com.vv51.mvbox.util;

import androidx.annotation.NonNull;

import com.vv51.mvbox.VVApplication;

import java.util.List;

/** Runs an action of the page in front once the camera permission is held (asked for when not). */
public final class PermissionHelper {

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void runWithCameraPermission(Runnable action) {
        boolean held = PermissionConstants.getInstance().requestCamera(VVApplication.getApplicationLike().getCurrentActivity(),
                new PermissionConstants.PermissionCallback() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    }

                    @Override
                    public void onPermissionsGranted(List<String> permissions) {
                        action.run();
                    }

                    @Override
                    public void onPermissionsDenied(List<String> permissions) {
                    }
                });
        // The action runs here when the camera was already held, or later from
        // onPermissionsGranted once the user grants it, so each call runs it at most once. On
        // denial it does not run.
        if (held) {
            action.run();
        }
    }
}
